/*
 * Same shape as the single permission check: a caller-built property is stored and written as the
 * whole body, with log markers around its dump. Only the command id and the log labels differ.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

/**
 * 多个校验权限请求
 */
public class CheckPermissionsRequest extends BizMessage {
    /**
     * The caller decides which tags this holds; the class never reads or adds to it.
     */
    private final ProtoPacket property;

    public CheckPermissionsRequest(ProtoPacket property) {
        this.property = property;
    }

    @Override
    public PacketBuilder buildPacket() {
        PacketBuilder packetBuilder = new PacketBuilder();
        packetBuilder.putProperty(property);
        NimLog.log("************ QChatCheckPermissionsRequest begin ****************");
        NimLog.logRequestProperty(getServiceType(), getCommandId(), "property", property);
        NimLog.log("************ QChatCheckPermissionsRequest end ****************");
        return packetBuilder;
    }

    @Override
    public byte getServiceType() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 126;
    }
}
