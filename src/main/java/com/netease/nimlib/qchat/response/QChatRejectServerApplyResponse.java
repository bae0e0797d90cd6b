/*
 * Handles the reply to rejecting a server application, tagged with service 24 and command 41. No
 * payload is read, and the header's service id, command id and result code are logged only when a
 * header is present.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;

@ResponseId(serviceId = 24, commandId = "41")
public class QChatRejectServerApplyResponse extends MessageEvent {

    @Override
    public Unpack handleResponse(Unpack body) throws Exception {

        PushPacket pushPacket = getHeader();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatRejectServerApplyResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logLine("************ QChatRejectServerApplyResponse end ****************");
        }

        // The class keeps no fields, so nothing from this reply is stored on the event.
        return null;
    }
}
