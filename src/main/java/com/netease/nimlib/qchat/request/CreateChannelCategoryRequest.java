/*
 * Creates a channel category from a caller-built property, with optional anti-spam settings
 * appended by AntiSpamRequest. The buildPacket override only adds log markers around the base
 * class's assembly, which calls back into appendProperty.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;

/**
 * 创建频道分组请求
 */
public class CreateChannelCategoryRequest extends AntiSpamRequest {

    /**
     * The null initializer is overwritten by the constructor, which runs after super has already
     * converted the anti-spam config.
     */
    private ProtoPacket property = null;

    public CreateChannelCategoryRequest(QChatAntiSpamConfig antiSpamConfig, ProtoPacket property) {
        super(antiSpamConfig);
        this.property = property;
    }

    @Override
    public PacketBuilder buildPacket() {
        NimLog.log("************ QChatCreateChannelCategoryRequest begin ****************");
        PacketBuilder packetBuilder = super.buildPacket();
        NimLog.log("************ QChatCreateChannelCategoryRequest end ****************");
        return packetBuilder;
    }

    @Override
    public PacketBuilder appendProperty(PacketBuilder packetBuilder) {
        // Called from AntiSpamRequest.buildPacket, so this log line falls between the begin and
        // end markers and before any anti-spam dump.
        NimLog.logRequestProperty(getServiceType(), getCommandId(), "property", property);
        return packetBuilder.putProperty(property);
    }

    @Override
    public byte getCommandId() {
        return 109;
    }
}
