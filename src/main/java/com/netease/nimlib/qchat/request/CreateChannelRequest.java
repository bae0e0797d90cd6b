/*
 * Creates a channel using the AntiSpamRequest layout: the caller's property first and an optional
 * anti-spam property after it. buildPacket hands the work to the base class and only adds the log
 * lines around it.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;

/**
 * 创建频道请求
 */
public class CreateChannelRequest extends AntiSpamRequest {

    private ProtoPacket property = null;

    public CreateChannelRequest(QChatAntiSpamConfig antiSpamConfig, ProtoPacket property) {
        super(antiSpamConfig);
        this.property = property;
    }

    @Override
    public PacketBuilder buildPacket() {
        NimLog.log("************ QChatCreateChannelRequest begin ****************");
        PacketBuilder packetBuilder = super.buildPacket();
        NimLog.log("************ QChatCreateChannelRequest end ****************");
        return packetBuilder;
    }

    @Override
    public PacketBuilder appendProperty(PacketBuilder packetBuilder) {
        // Logged under its own label, where the sibling requests use "property".
        NimLog.logRequestProperty(getServiceType(), getCommandId(), "createChannelProperty", property);
        // putProperty returns the builder, which goes back to the base class so it can add the
        // anti-spam part.
        return packetBuilder.putProperty(property);
    }

    @Override
    public byte getCommandId() {
        return 48;
    }
}
