/*
 * Decodes a service 24, command 85 reply into a channel-category role. The single property packet
 * in the body is read and logged with the result code when a header exists. It is then passed to
 * QChatChannelCategoryRoleImpl.fromProperty, and the result is exposed through
 * getChannelCategoryRole.
 */
package com.netease.nimlib.qchat.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatChannelCategoryRoleImpl;
import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryRole;

@ResponseId(serviceId = 24, commandId = "85")
public class QChatUpdateChannelCategoryRoleResponse extends MessageEvent {

    /**
     * Holds the decoded role. It is null until unpackBody has run and is replaced on each call.
     */
    private QChatChannelCategoryRole channelCategoryRole;

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // Parsed before the header check, so the body is consumed and decoded whether or not
        // logging happens.
        ProtoPacket property = PackHelper.unpackProperty(packet);
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.logQChat("************ QChatUpdateChannelCategoryRoleResponse begin ****************");
            NimLog.logResponse(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logResponseProperty(request.getServiceId(), request.getCommandId(), "property", property);
            NimLog.logQChat("************ QChatUpdateChannelCategoryRoleResponse end ****************");
        }
        // Runs after the logging block, but it does not depend on a header being present.
        channelCategoryRole = QChatChannelCategoryRoleImpl.fromProperty(property);
        return null;
    }

    /**
     * Returns the most recently decoded role, or null if nothing has been decoded yet.
     */
    public QChatChannelCategoryRole getChannelCategoryRole() {
        return channelCategoryRole;
    }
}
