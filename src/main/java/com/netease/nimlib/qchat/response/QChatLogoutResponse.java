package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.Unpack;

/**
 * Reply with no body; parse reads nothing and only logs the result code when a header is present.
 */
@ResponseID(service = 24, command = "4")
public class QChatLogoutResponse extends Response{
    @Override
    public Unpack parse(Unpack unpack) throws Exception {
        PacketHeader packet = getHeader();
        if (packet != null) {
            NimLog.logLine("************ QChatLogoutResponse begin ****************");
            NimLog.logInfo(packet.getServiceId(), packet.getCommandId(), "code = " + getResCode());
            NimLog.logLine("************ QChatLogoutResponse end ****************");
        }
        return null;
    }
}
