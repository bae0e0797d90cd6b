/*
 * Handles a service 24, command 45 reply by reading one property packet from the body and storing
 * it without conversion. If a header exists, the result code and the packet are logged.
 */
package com.netease.nimlib.qchat.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

@ResponseId(serviceId = 24, commandId = "45")
public class QChatUpdateServerMemberInfoResponse extends MessageEvent {
    /**
     * The raw parsed packet. It stays null until unpackBody has run and is replaced on each call.
     */
    private ProtoPacket property;

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // Read before the header check, so a missing header affects only the logging, not what
        // getProperty returns.
        property = PackHelper.unpackProperty(packet);
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.logQChat("************ QChatUpdateServerMemberInfoResponse begin ****************");
            NimLog.logResponse(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logResponseProperty(request.getServiceId(), request.getCommandId(), "property", property);
            NimLog.logQChat("************ QChatUpdateServerMemberInfoResponse end ****************");
        }
        return null;
    }

    /**
     * Returns the packet read by the last unpackBody, or null before any call.
     */
    public ProtoPacket getProperty() {
        return property;
    }
}
