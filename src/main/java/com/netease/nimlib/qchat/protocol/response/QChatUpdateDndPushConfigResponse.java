/*
 * Handles a service 24, command 29 reply that has no payload read by this code. Its result code is
 * logged only when a header is present.
 */
package com.netease.nimlib.qchat.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpack;

@ResponseId(serviceId = 24, commandId = "29")
public class QChatUpdateDndPushConfigResponse extends MessageEvent {

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // The body is never parsed, so getResCode alone reports the outcome. With no header,
        // nothing is logged either.
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.logQChat("************ QChatUpdateDndPushConfigResponse begin ****************");
            NimLog.logResponse(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logQChat("************ QChatUpdateDndPushConfigResponse end ****************");
        }
        // Returns null on every path.
        return null;
    }
}
