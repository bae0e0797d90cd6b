/*
 * Decodes the reply to generating an invite code. One property packet is unpacked and kept raw for
 * getProperty. The packet is logged through string concatenation rather than logProperty, so the
 * log shows whatever ProtoPacket's toString produces.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * 生成邀请码
 */
@ResponseId(serviceId = 24, commandId = "122")
public class QChatGenerateInviteCodeResponse extends MessageEvent {

    /**
     * Null until parseResponse runs.
     */
    private ProtoPacket property;

    @Override
    public Unpack parseResponse(Unpack byteBuf) throws Exception {
        // Unpacked before logging, so the same packet is both printed and returned.
        property = PackHelper.unpackProperty(byteBuf);
        PushPacket pushPack = getPushPacket();
        if (pushPack != null) {
            NimLog.logLine("************ QChatGenerateInviteCodeResponse begin ****************");
            NimLog.log(pushPack.getServiceId(), pushPack.getCommandId(), "code = " + getResCode());
            NimLog.log(pushPack.getServiceId(), pushPack.getCommandId(), "property = " + property);
            NimLog.logLine("************ QChatGenerateInviteCodeResponse end ****************");
        }
        return null;
    }

    public ProtoPacket getProperty() {
        return property;
    }
}
