/*
 * Handles a service 24, command 54 reply that carries no decoded payload. When a header is
 * present, its service, command and result code are written to the log.
 */
package com.netease.nimlib.qchat.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpack;

@ResponseId(serviceId = 24, commandId = "54")
public class QChatUpdateChannelBlackWhiteRolesResponse extends MessageEvent {

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // Without a header nothing is logged. The packet body is never read in either case, so
        // getResCode is the only result.
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.logQChat("************ QChatUpdateChannelBlackWhiteRolesResponse begin ****************");
            NimLog.logResponse(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logQChat("************ QChatUpdateChannelBlackWhiteRolesResponse end ****************");
        }
        return null;
    }
}
