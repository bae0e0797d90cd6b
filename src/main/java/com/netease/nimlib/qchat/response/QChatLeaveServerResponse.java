/*
 * Handles the reply to leaving a server. parse reads nothing from the body and only logs the
 * response code when a header is present, so the result is carried by that code.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * 退出群
 */
@ResponseId(serviceId = 24, commandId = "43")
public class QChatLeaveServerResponse extends MessageEvent{
    @Override
    public Unpack parse(Unpack unpack) throws Exception {
        PacketHeader packet = getHeader();
        if (packet != null) {
            NimLog.logLine("************ QChatLeaveServerResponse begin ****************");
            NimLog.logInfo(packet.getServiceId(), packet.getCommandId(), "code = " + getResCode());
            NimLog.logLine("************ QChatLeaveServerResponse end ****************");
        }
        // Null is returned because nothing is decoded.
        return null;
    }
}
