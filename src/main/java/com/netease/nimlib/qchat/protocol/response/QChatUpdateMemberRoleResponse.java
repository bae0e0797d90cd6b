/*
 * Decodes a service 24, command 71 reply into a member role. One property packet is read from the
 * body, logged with the result code when a header exists, and converted by
 * QChatMemberRoleImpl.fromProperty. The result is kept for getMemberRole.
 */
package com.netease.nimlib.qchat.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatMemberRoleImpl;
import com.netease.nimlib.sdk.qchat.model.QChatMemberRole;

@ResponseId(serviceId = 24, commandId = "71")
public class QChatUpdateMemberRoleResponse extends MessageEvent {

    /**
     * Null until unpackBody has run. Each call replaces it with the freshly decoded role.
     */
    private QChatMemberRole memberRole;

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // Parsed before the header check, so the role is decoded even when the logging block is
        // skipped.
        ProtoPacket property = PackHelper.unpackProperty(packet);
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.logQChat("************ QChatUpdateMemberRoleResponse begin ****************");
            NimLog.logResponse(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logResponseProperty(request.getServiceId(), request.getCommandId(), "property", property);
            NimLog.logQChat("************ QChatUpdateMemberRoleResponse end ****************");
        }
        // Conversion is outside the if and consumes the same property that was just logged.
        memberRole = QChatMemberRoleImpl.fromProperty(property);
        return null;
    }

    /**
     * Returns the role from the latest unpackBody, or null if none has run.
     */
    public QChatMemberRole getMemberRole() {
        return memberRole;
    }
}
