/*
 * Handles the reply to deleting a server. It reads nothing from the buffer and logs only the
 * result code when a push packet is attached.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * 删除服务器
 */
@ResponseId(serviceId = 24, commandId = "32")
public class QChatDeleteServerResponse extends MessageEvent {


    /**
     * No fields are set here, so callers rely on the inherited result code alone.
     */
    @Override
    public Unpack parseResponse(Unpack byteBuf) throws Exception {
        PushPacket pushPack = getPushPacket();
        if (pushPack != null) {
            NimLog.logLine("************ QChatDeleteServerResponse begin ****************");
            NimLog.log(pushPack.getServiceId(), pushPack.getCommandId(), "code = " + getResCode());
            NimLog.logLine("************ QChatDeleteServerResponse end ****************");
        }
        return null;
    }

}
