package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.qchat.model.QChatChannelImpl;
import com.netease.nimlib.sdk.qchat.model.QChatChannel;

@ResponseId(serviceId = 24, commandId = "60")
public class QChatUpdateCategoryInfoOfChannelResponse extends MessageEvent {

    private QChatChannel channel;

    @Override
    public Unpack parseResponse(Unpack byteBufferBody) throws Exception {

        // The body is a single packet holding the channel after its category change.
        final ProtoPacket property = PackHelper.unpackProperty(byteBufferBody);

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
