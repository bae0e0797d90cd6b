/*
 * Handles the reply to deleting a channel. No body is read; parseResponse only logs the result
 * code when a push packet is present.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * 删除频道
 */
@ResponseId(serviceId = 24, commandId = "49")
public class QChatDeleteChannelResponse extends MessageEvent {


    /**
     * Leaves the buffer untouched, so the result code is all this class exposes.
     */
    @Override
    public Unpack parseResponse(Unpack byteBuf) throws Exception {
        PushPacket pushPack = getPushPacket();
        if (pushPack != null) {
            NimLog.logLine("************ QChatDeleteChannelResponse begin ****************");
            NimLog.log(pushPack.getServiceId(), pushPack.getCommandId(), "code = " + getResCode());
            NimLog.logLine("************ QChatDeleteChannelResponse end ****************");
        }
        return null;
    }

}
