/*
 * Handles a service 24, command 20 reply whose body this code does not read. When a header is
 * present, only the result code is logged between begin and end markers.
 */
package com.netease.nimlib.qchat.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpack;

@ResponseId(serviceId = 24, commandId = "20")
public class QChatUpdatePushTokenResponse extends MessageEvent {

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // The packet argument is ignored, so no body content is parsed. Without a header the
        // method does nothing but return.
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.logQChat("************ QChatUpdatePushTokenResponse begin ****************");
            NimLog.logResponse(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logQChat("************ QChatUpdatePushTokenResponse end ****************");
        }
        // Always returns null.
        return null;
    }
}
