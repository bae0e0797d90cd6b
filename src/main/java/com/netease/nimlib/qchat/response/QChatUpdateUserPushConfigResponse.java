/*
 * Handles the reply to updating a user push configuration. No body is read here: parseResponse
 * only logs the result code when a push packet is attached and returns without touching the
 * buffer.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * 更新用户推送配置响应
 */
@ResponseId(serviceId = 24, commandId = "106")
public class QChatUpdateUserPushConfigResponse extends MessageEvent {

    /**
     * No fields are set, so the inherited result code is the only outcome this class exposes.
     */
    @Override
    public Unpack parseResponse(Unpack byteBuf) throws Exception {
        PushPacket pushPack = getPushPacket();
        if (pushPack != null) {
            NimLog.logLine("************ QChatUpdateUserPushConfigResponse begin ****************");
            NimLog.log(pushPack.getServiceId(), pushPack.getCommandId(), "code = " + getResCode());
            NimLog.logLine("************ QChatUpdateUserPushConfigResponse end ****************");
        }
        return null;
    }
}
