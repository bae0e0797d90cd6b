/*
 * Handles a service 24, command 50 reply by reading one property packet from the body and keeping
 * it undecoded. When a header exists, the result code and the property are both written to the
 * log.
 */
package com.netease.nimlib.qchat.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

@ResponseId(serviceId = 24, commandId = "50")
public class QChatUpdateChannelResponse extends MessageEvent {

    /**
     * The raw ProtoPacket is stored as read. No model object is built from it anywhere in this
     * class.
     */
    private ProtoPacket property;

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // The body is read before the header check, so the field is filled even when nothing is
        // logged.
        property = PackHelper.unpackProperty(packet);
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.logQChat("************ QChatUpdateChannelResponse begin ****************");
            NimLog.logResponse(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logResponseProperty(request.getServiceId(), request.getCommandId(), "property", property);
            NimLog.logQChat("************ QChatUpdateChannelResponse end ****************");
        }
        return null;
    }

    /**
     * Hands back the packet itself, or null before unpackBody has run.
     */
    public ProtoPacket getProperty() {
        return property;
    }
}
