/*
 * Handles a service 24, command 33 reply by reading one property packet from the body and keeping
 * it as-is. When a header exists, the result code and the packet are logged.
 */
package com.netease.nimlib.qchat.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

@ResponseId(serviceId = 24, commandId = "33")
public class QChatUpdateServerResponse extends MessageEvent {
    /**
     * The undecoded packet. It is null until unpackBody runs and is overwritten on every call.
     */
    private ProtoPacket property;

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // Parsed before the header check, so the field is filled even when no logging occurs.
        property = PackHelper.unpackProperty(packet);
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.logQChat("************ QChatUpdateServerResponse begin ****************");
            NimLog.logResponse(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logResponseProperty(request.getServiceId(), request.getCommandId(), "property", property);
            NimLog.logQChat("************ QChatUpdateServerResponse end ****************");
        }
        return null;
    }

    /**
     * Returns the stored packet itself, or null if unpackBody has not run.
     */
    public ProtoPacket getProperty() {
        return property;
    }
}
