package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.qchat.cache.QChatCacheManager;

@ResponseId(serviceId = 24, commandId = "10")
public class QChatSendMessageResponse extends MessageEvent {

    private ProtoPacket property;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {
        // The body is a single packet. It is logged first and then handed to the cache, so the log
        // shows exactly what is cached.
        property = PackHelper.unpackProperty(body);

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
        QChatCacheManager.getInstance().onMessageCome(property);

        return null;
    }

    public ProtoPacket getProperty() {
        return property;
    }
}
