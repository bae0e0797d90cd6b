/*
 * Handles the reply to joining a server with an invite code. parse reads nothing from the body and
 * only logs the response code when a header is present, so callers learn the outcome from that
 * code alone.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpack;

@ResponseId(serviceId = 24, commandId = "123")
public class QChatJoinServerByInviteCodeResponse extends MessageEvent {

    @Override
    public Unpack parse(Unpack unpack) throws Exception {
        PacketHeader packet = getHeader();
        if (packet != null) {
            NimLog.logLine("************ QChatJoinServerByInviteCodeResponse begin ****************");
            NimLog.logInfo(packet.getServiceId(), packet.getCommandId(), "code = " + getResCode());
            NimLog.logLine("************ QChatJoinServerByInviteCodeResponse end ****************");
        }
        // Returns null, since there are no results to keep.
        return null;
    }

}
