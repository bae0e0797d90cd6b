package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.qchat.model.QChatChannelCategoryRoleImpl;
import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryRole;

@ResponseId(serviceId = 24, commandId = "83")
public class QChatAddChannelCategoryRoleResponse extends MessageEvent {

    private QChatChannelCategoryRole channelCategoryRole;

    @Override
    public Unpack parseResponse(Unpack byteBufferBody) throws Exception {
        // The body is a single packet describing the channel-category role.
        ProtoPacket property = PackHelper.unpackProperty(byteBufferBody);
        PushPacket response = getPushPacket();
        if (response != null) {
            NimLog.info("************ QChatAddChannelCategoryRoleResponse begin ****************");
            NimLog.log(response.getServiceId(), response.getCommandId(), "code = " + getCode());
            NimLog.log(response.getServiceId(), response.getCommandId(), "property", property);
            NimLog.info("************ QChatAddChannelCategoryRoleResponse end ****************");
        }

        // Conversion runs after logging, so the raw packet is logged even if fromPacket throws.
        channelCategoryRole = QChatChannelCategoryRoleImpl.fromPacket(property);

        return null;
    }

    public QChatChannelCategoryRole getChannelCategoryRole() {
        return channelCategoryRole;
    }
}
