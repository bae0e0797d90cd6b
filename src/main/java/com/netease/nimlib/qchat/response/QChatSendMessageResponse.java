package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.event.MessageEvent;
import com.netease.nimlib.biz.event.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.ByteBufferBody;
import com.netease.nimlib.push.packet.pack.PacketReader;
import com.netease.nimlib.qchat.cache.QChatCacheManager;

@ResponseId(service = 24, command = "10")
public class QChatSendMessageResponse extends MessageEvent {

    private ProtoPacket property;

    @Override
    public ByteBufferBody parseResponse(ByteBufferBody body) throws Exception {
        // The body is a single packet. It is logged first and then handed to the cache, so the log
        // shows exactly what is cached.
        property = PacketReader.read(body);

        PushPacket response = getPushPacket();
        if (response != null) {
            NimLog.info("************ QChatSendMessageResponse begin ****************");
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "code = " + getCode());
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "property", property);
            NimLog.info("************ QChatSendMessageResponse end ****************");
        }

        // 缓存
        QChatCacheManager.getInstance().cacheProperty(property);

        return null;
    }

    public ProtoPacket getProperty() {
        return property;
    }
}
