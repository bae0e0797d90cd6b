/*
 * Handles the logout reply. parse consumes nothing from the body and only logs the response code
 * when a header is present, so the outcome is carried by that code.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpack;

@ResponseId(serviceId = 24, commandId = "4")
public class QChatLogoutResponse extends MessageEvent{
    @Override
    public Unpack parse(Unpack unpack) throws Exception {
        PacketHeader packet = getHeader();
        if (packet != null) {
            NimLog.logLine("************ QChatLogoutResponse begin ****************");
            NimLog.logInfo(packet.getServiceId(), packet.getCommandId(), "code = " + getResCode());
            NimLog.logLine("************ QChatLogoutResponse end ****************");
        }
        // Returns null, as there are no results to store.
        return null;
    }
}
