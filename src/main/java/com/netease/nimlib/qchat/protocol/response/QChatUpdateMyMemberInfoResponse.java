/*
 * Handles a service 24, command 44 reply by reading one property packet from the body and keeping
 * it undecoded. When a header exists, the result code and the packet are logged.
 */
package com.netease.nimlib.qchat.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

@ResponseId(serviceId = 24, commandId = "44")
public class QChatUpdateMyMemberInfoResponse extends MessageEvent {
    /**
     * Stores the raw packet exactly as parsed. It remains null until unpackBody runs.
     */
    private ProtoPacket property;

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // Read ahead of the header check, so the field is set even when logging is skipped.
        property = PackHelper.unpackProperty(packet);
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.logQChat("************ QChatUpdateMyMemberInfoResponse begin ****************");
            NimLog.logResponse(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logResponseProperty(request.getServiceId(), request.getCommandId(), "property", property);
            NimLog.logQChat("************ QChatUpdateMyMemberInfoResponse end ****************");
        }
        return null;
    }

    /**
     * Returns the parsed packet from the last unpackBody call, or null if there has been none.
     */
    public ProtoPacket getProperty() {
        return property;
    }
}
