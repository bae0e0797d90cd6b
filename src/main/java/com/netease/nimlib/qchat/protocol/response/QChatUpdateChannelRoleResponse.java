/*
 * Decodes a service 24, command 67 reply into a channel role. One property packet is read from the
 * body, logged with the result code when a header exists, and converted with
 * QChatChannelRoleImpl.fromProperty. The role is stored for getChannelRole.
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

@ResponseId(serviceId = 24, commandId = "67")
public class QChatUpdateChannelRoleResponse extends MessageEvent {

    /**
     * Null until unpackBody runs. Each call overwrites it with the role just decoded.
     */
    private QChatChannelRole channelRole;

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // The read precedes the header check, so a missing header never prevents decoding.
        ProtoPacket property = PackHelper.unpackProperty(packet);
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.logQChat("************ QChatUpdateChannelRoleResponse begin ****************");
            NimLog.logResponse(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logResponseProperty(request.getServiceId(), request.getCommandId(), "property", property);
            NimLog.logQChat("************ QChatUpdateChannelRoleResponse end ****************");
        }
        // Uses the same property that was logged, so the log mirrors the input to the conversion.
        channelRole = QChatChannelRoleImpl.fromProperty(property);
        return null;
    }

    /**
     * Returns the last decoded role, or null before any unpack.
     */
    public QChatChannelRole getChannelRole() {
        return channelRole;
    }
}
