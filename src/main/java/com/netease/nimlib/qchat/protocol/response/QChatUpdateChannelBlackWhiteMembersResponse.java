/*
 * Handles a service 24, command 56 reply whose body the code never reads. Only the result code is
 * logged, and only when a header exists.
 */
package com.netease.nimlib.qchat.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpack;

@ResponseId(serviceId = 24, commandId = "56")
public class QChatUpdateChannelBlackWhiteMembersResponse extends MessageEvent {

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // The packet argument is left untouched, so any body bytes stay unparsed. The outcome is
        // available only through getResCode.
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.logQChat("************ QChatUpdateChannelBlackWhiteMembersResponse begin ****************");
            NimLog.logResponse(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logQChat("************ QChatUpdateChannelBlackWhiteMembersResponse end ****************");
        }
        // Always returns null, whether or not anything was logged.
        return null;
    }
}
