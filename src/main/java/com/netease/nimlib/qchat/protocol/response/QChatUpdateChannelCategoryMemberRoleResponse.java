/*
 * Decodes a service 24, command 89 reply into a channel-category member role. One property packet
 * is read from the body and logged with the result code when a header exists. It is then converted
 * by QChatChannelCategoryMemberRoleImpl.fromProperty and kept for getCategoryMemberRole.
 */
package com.netease.nimlib.qchat.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatChannelCategoryMemberRoleImpl;
import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryMemberRole;

@ResponseId(serviceId = 24, commandId = "89")
public class QChatUpdateChannelCategoryMemberRoleResponse extends MessageEvent {

    /**
     * Stays null until unpackBody runs. Each call overwrites it with the role just decoded.
     */
    private QChatChannelCategoryMemberRole categoryMemberRole;

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // Read before the header check, so parsing and conversion happen even when the logging
        // block is skipped.
        ProtoPacket property = PackHelper.unpackProperty(packet);
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.logQChat("************ QChatUpdateChannelCategoryMemberRoleResponse begin ****************");
            NimLog.logResponse(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logResponseProperty(request.getServiceId(), request.getCommandId(), "property", property);
            NimLog.logQChat("************ QChatUpdateChannelCategoryMemberRoleResponse end ****************");
        }
        // Conversion uses the same property object that was logged above, so the log shows exactly
        // what was turned into the role.
        categoryMemberRole = QChatChannelCategoryMemberRoleImpl.fromProperty(property);
        return null;
    }

    /**
     * Returns the last decoded role, or null if unpackBody has not been called.
     */
    public QChatChannelCategoryMemberRole getCategoryMemberRole() {
        return categoryMemberRole;
    }
}
