/*
 * Sends a caller-built ProtoPacket unchanged. packRequest puts the stored payload into a new
 * packet and logs that same payload under this class's service and command ids.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * 生成邀请码请求包
 */
public class QChatGenerateInviteCodeRequest extends BizMessage {

    /**
     * Built by the caller. This class adds no tags of its own, so every field must already be set
     * before packRequest runs.
     */
    private final ProtoPacket payload;

    public QChatGenerateInviteCodeRequest(ProtoPacket payload) {
        this.payload = payload;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 122;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder packet = new PacketBuilder();
        // Each call makes a fresh PacketBuilder around the same payload object.
        packet.put(payload);
        NimLog.logLine("************ QChatGenerateInviteCodeRequest begin ****************");
        NimLog.logProperty(getServiceId(), getCommandId(), "property", payload);
        NimLog.logLine("************ QChatGenerateInviteCodeRequest end ****************");
        return packet;
    }
}
