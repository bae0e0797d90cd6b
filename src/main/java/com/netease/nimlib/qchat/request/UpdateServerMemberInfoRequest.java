/*
 * Updates a server member's info by sending a caller-built property, followed by the anti-spam
 * property when a config is given. AntiSpamRequest.buildPacket does the assembly by calling
 * appendProperty, and this class's own buildPacket only brackets that call with log lines.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;

/**
 * 服务器成员信息更新请求
 */
public class UpdateServerMemberInfoRequest extends AntiSpamRequest {

    private ProtoPacket property = null;

    public UpdateServerMemberInfoRequest(QChatAntiSpamConfig antiSpamConfig, ProtoPacket property) {
        super(antiSpamConfig);
        this.property = property;
    }

    @Override
    public PacketBuilder buildPacket() {
        NimLog.log("************ QChatUpdateServerMemberInfoRequest begin ****************");
        PacketBuilder packetBuilder = super.buildPacket();
        NimLog.log("************ QChatUpdateServerMemberInfoRequest end ****************");
        return packetBuilder;
    }

    @Override
    public PacketBuilder appendProperty(PacketBuilder packetBuilder) {
        // Runs inside the base build, so the log order is: begin marker, this property, the
        // optional anti-spam dump, end marker.
        NimLog.logRequestProperty(getServiceType(), getCommandId(), "property", property);
        return packetBuilder.putProperty(property);
    }

    @Override
    public byte getCommandId() {
        return 45;
    }
}
