/*
 * Updates a server's info using the AntiSpamRequest layout: the caller-built property first and
 * the optional anti-spam property second. The property is stored as given and its tags are never
 * inspected.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;

/**
 * 服务器信息更新请求
 */
public class UpdateServerRequest extends AntiSpamRequest {

    private ProtoPacket property = null;

    public UpdateServerRequest(QChatAntiSpamConfig antiSpamConfig, ProtoPacket property) {
        super(antiSpamConfig);
        this.property = property;
    }

    @Override
    public PacketBuilder buildPacket() {
        NimLog.log("************ QChatUpdateServerRequest begin ****************");
        PacketBuilder packetBuilder = super.buildPacket();
        NimLog.log("************ QChatUpdateServerRequest end ****************");
        return packetBuilder;
    }

    @Override
    public PacketBuilder appendProperty(PacketBuilder packetBuilder) {
        // Returning the result of putProperty hands the same builder back to the base class, which
        // may then append the anti-spam property.
        NimLog.logRequestProperty(getServiceType(), getCommandId(), "property", property);
        return packetBuilder.putProperty(property);
    }

    @Override
    public byte getCommandId() {
        return 33;
    }
}
