/*
 * Wraps a ProtoPacket prepared by the caller and writes it unchanged as the only body entry,
 * adding no fields of its own.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

/**
 * 单个校验权限请求
 */
public class CheckPermissionRequest extends BizMessage {
    /**
     * Kept by reference, not rebuilt: the caller sets every tag, and any changes the caller makes
     * to that object before buildPacket runs become part of what is written.
     */
    private final ProtoPacket property;

    public CheckPermissionRequest(ProtoPacket property) {
        this.property = property;
    }

    @Override
    public PacketBuilder buildPacket() {
        PacketBuilder packetBuilder = new PacketBuilder();
        packetBuilder.putProperty(property);
        NimLog.log("************ QChatCheckPermissionRequest begin ****************");
        NimLog.logRequestProperty(getServiceType(), getCommandId(), "property", property);
        NimLog.log("************ QChatCheckPermissionRequest end ****************");
        return packetBuilder;
    }

    @Override
    public byte getServiceType() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 82;
    }
}
