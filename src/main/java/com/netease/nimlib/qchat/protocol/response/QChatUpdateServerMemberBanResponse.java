/*
 * Handles a service 24, command 104 reply that carries no decoded content. When a header is
 * present, the service id, command id and result code are logged.
 */
package com.netease.nimlib.qchat.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpack;

@ResponseId(serviceId = 24, commandId = "104")
public class QChatUpdateServerMemberBanResponse extends MessageEvent {

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // Nothing is read from the packet, so the outcome is known only through getResCode.
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.logQChat("************ QChatUpdateServerMemberBanResponse begin ****************");
            NimLog.logResponse(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logQChat("************ QChatUpdateServerMemberBanResponse end ****************");
        }
        // Returns null on every path.
        return null;
    }
}
