package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.event.MessageEvent;
import com.netease.nimlib.biz.event.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.ByteBufferBody;
import com.netease.nimlib.push.packet.pack.PacketReader;
import com.netease.nimlib.qchat.model.QChatChannelImpl;
import com.netease.nimlib.sdk.qchat.model.QChatChannel;

@ResponseId(service = 24, command = "60")
public class QChatUpdateCategoryInfoOfChannelResponse extends MessageEvent {

    private QChatChannel channel;

    @Override
    public ByteBufferBody parseResponse(ByteBufferBody byteBufferBody) throws Exception {

        // The body is a single packet holding the channel after its category change.
        final ProtoPacket property = PacketReader.read(byteBufferBody);

        PushPacket response = getPushPacket();
        if (response != null) {
            NimLog.info("************ QChatUpdateCategoryInfoOfChannelResponse begin ****************");
            NimLog.log(response.getServiceId(), response.getCommandId(), "code = " + getCode());
            NimLog.log(response.getServiceId(), response.getCommandId(), "property", property);
            NimLog.info("************ QChatUpdateCategoryInfoOfChannelResponse end ****************");
        }

        // Conversion runs after logging, so the raw packet is logged even if fromPacket throws.
        this.channel = QChatChannelImpl.fromPacket(property);

        return null;
    }

    public QChatChannel getChannel() {
        return channel;
    }
}
