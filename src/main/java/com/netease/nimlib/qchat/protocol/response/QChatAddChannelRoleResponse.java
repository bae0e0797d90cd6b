/*
 * Decodes the body of a service 24, command 65 reply into a channel role. It reads one property
 * packet, logs it with the result code when a header is present, and converts it with
 * QChatChannelRoleImpl.fromProperty. The result is kept for getChannelRole.
 */
package com.netease.nimlib.qchat.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatChannelRoleImpl;
import com.netease.nimlib.sdk.qchat.model.QChatChannelRole;

@ResponseId(serviceId = 24, commandId = "65")
public class QChatAddChannelRoleResponse extends MessageEvent {

    /**
     * Null until unpackBody has run. Each later call replaces it with the newly decoded role.
     */
    private QChatChannelRole channelRole;

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // This read comes before the header check. The body is therefore consumed and converted
        // even when there is no header to log against.
        ProtoPacket property = PackHelper.unpackProperty(packet);
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.logQChat("************ QChatAddChannelRoleResponse begin ****************");
            NimLog.logResponse(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logResponseProperty(request.getServiceId(), request.getCommandId(), "property", property);
            NimLog.logQChat("************ QChatAddChannelRoleResponse end ****************");
        }
        // The conversion sits outside the if, so a missing header skips only the logging, not the
        // decoded role.
        channelRole = QChatChannelRoleImpl.fromProperty(property);
        return null;
    }

    /**
     * Returns the role from the most recent unpackBody, or null if none has run.
     */
    public QChatChannelRole getChannelRole() {
        return channelRole;
    }
}
