/*
 * Handles the reply to kicking members from a server. parse reads no body and only logs the
 * response code when a header is present, so the outcome is carried by that code.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * 踢出群成员
 */
@ResponseId(serviceId = 24, commandId = "42")
public class QChatKickServerMembersResponse extends MessageEvent {
    @Override
    public Unpack parse(Unpack unpack) throws Exception {
        PacketHeader packet = getHeader();
        if (packet != null) {
            NimLog.logLine("************ QChatKickServerMembersResponse begin ****************");
            NimLog.logInfo(packet.getServiceId(), packet.getCommandId(), "code = " + getResCode());
            NimLog.logLine("************ QChatKickServerMembersResponse end ****************");
        }
        // Null is returned because nothing is decoded.
        return null;
    }
}
