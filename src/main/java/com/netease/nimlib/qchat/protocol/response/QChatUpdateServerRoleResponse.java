/*
 * Decodes a service 24, command 63 reply into a server role. One property packet is read from the
 * body, logged with the result code when a header exists, and converted by
 * QChatServerRoleImpl.fromProperty. The role is kept for getServerRole.
 */
package com.netease.nimlib.qchat.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatServerRoleImpl;
import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

@ResponseId(serviceId = 24, commandId = "63")
public class QChatUpdateServerRoleResponse extends MessageEvent {

    /**
     * Null until unpackBody has run. Each call replaces it with the newly decoded role.
     */
    private QChatServerRole serverRole;

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // The read happens before the header check, so the body is decoded whether or not logging
        // takes place.
        ProtoPacket property = PackHelper.unpackProperty(packet);
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.logQChat("************ QChatUpdateServerRoleResponse begin ****************");
            NimLog.logResponse(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logResponseProperty(request.getServiceId(), request.getCommandId(), "property", property);
            NimLog.logQChat("************ QChatUpdateServerRoleResponse end ****************");
        }
        // Conversion uses the same packet that was logged and sits outside the header check.
        serverRole = QChatServerRoleImpl.fromProperty(property);
        return null;
    }

    /**
     * Returns the role from the most recent unpackBody, or null if none has run.
     */
    public QChatServerRole getServerRole() {
        return serverRole;
    }
}
