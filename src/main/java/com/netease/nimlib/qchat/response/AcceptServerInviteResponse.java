/*
 * Handles the reply to accepting a server invite. parseResponse reads nothing from the buffer. It
 * only logs the service id, command id and result code, and only when a push packet is attached.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * Response to accepting a server invite; the body carries no data.
 */
@ResponseId(serviceId = 24, commandId = "37")
public class AcceptServerInviteResponse extends MessageEvent {

    @Override
    public Unpack parseResponse(Unpack buffer) throws Exception {
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logProtocol("************ QChatAcceptServerInviteResponse begin ****************");
            NimLog.logPacket(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResultCode());
            NimLog.logProtocol("************ QChatAcceptServerInviteResponse end ****************");
        }
        // Returns null without reading any bytes, so the buffer is left exactly as it arrived.
        return null;
    }
}
