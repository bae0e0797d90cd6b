/*
 * Creates a server. The caller supplies the body property and an optional anti-spam config, and
 * AntiSpamRequest writes the property first and the anti-spam data after it. Only the command id
 * and the log text set this class apart from the other create requests.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;

/**
 * 服务器创建请求
 */
public class CreateServerRequest extends AntiSpamRequest {
    /**
     * Assigned only after super(...) returns; the base constructor never reads it, so the order is
     * harmless.
     */
    private ProtoPacket property = null;

    public CreateServerRequest(QChatAntiSpamConfig antiSpamConfig, ProtoPacket property) {
        super(antiSpamConfig);
        this.property = property;
    }

    @Override
    public PacketBuilder buildPacket() {
        NimLog.log("************ QChatCreateServerRequest begin ****************");
        PacketBuilder packetBuilder = super.buildPacket();
        NimLog.log("************ QChatCreateServerRequest end ****************");
        return packetBuilder;
    }

    @Override
    public PacketBuilder appendProperty(PacketBuilder packetBuilder) {
        NimLog.logRequestProperty(getServiceType(), getCommandId(), "property", property);
        return packetBuilder.putProperty(property);
    }

    @Override
    public byte getCommandId() {
        return 31;
    }
}
