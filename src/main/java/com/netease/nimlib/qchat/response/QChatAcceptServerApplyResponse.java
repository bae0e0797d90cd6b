/*
 * Handles the reply with pair 24 and 40. unpackBody reads nothing from the body: it only logs the
 * header's ids and the result code, then returns null.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * 通过服务器申请回包
 */
@ResponseId(serviceId = 24, commandId = "40")
public class QChatAcceptServerApplyResponse extends MessageEvent {

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        PacketHeader header = getHeader();
        // Without a header nothing is logged, and the method still returns null.
        if (header != null) {
            NimLog.logLine("************ QChatAcceptServerApplyResponse begin ****************");
            NimLog.logMessage(header.getServiceId(), header.getCommandId(), "code = " + getResCode());
            NimLog.logLine("************ QChatAcceptServerApplyResponse end ****************");
        }
        return null;
    }
}
