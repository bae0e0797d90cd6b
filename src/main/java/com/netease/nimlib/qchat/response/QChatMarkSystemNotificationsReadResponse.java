/*
 * Handles the reply to marking system notifications read. Nothing is read from the body, so it
 * only logs the header's service id, command id and result code when a header is present, and it
 * keeps no state.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;

@ResponseId(serviceId = 24, commandId = "28")
public class QChatMarkSystemNotificationsReadResponse extends MessageEvent {

    @Override
    public Unpack handleResponse(Unpack body) throws Exception {

        PushPacket pushPacket = getHeader();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatMarkSystemNotificationsReadResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logLine("************ QChatMarkSystemNotificationsReadResponse end ****************");
        }

        // The body is left untouched and null is returned; the result code on the header is the
        // only data this event logs.
        return null;
    }

}
