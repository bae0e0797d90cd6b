/*
 * Base for requests whose body is the subclass's own content followed, when a config is given, by
 * an anti-spam property. The config is converted once in the constructor, and buildPacket has the
 * subclass fill a new builder through appendProperty before appending the anti-spam data last.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.qchat.codec.QChatProtocolTransfer;
import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;

/**
 * 带反垃圾配置的请求基类，反垃圾属性追加在子类属性之后
 */
public abstract class AntiSpamRequest extends BizMessage {

    /**
     * Stays null when no config is supplied, and buildPacket then leaves out the trailing
     * property.
     */
    private ProtoPacket antiSpamProperty = null;

    public AntiSpamRequest(QChatAntiSpamConfig antiSpamConfig) {
        if (antiSpamConfig != null) {
            this.antiSpamProperty = QChatProtocolTransfer.buildAntiSpamConfigPacket(antiSpamConfig);
        }
    }

    @Override
    public PacketBuilder buildPacket() {
        // Subclass content is written first, so the anti-spam property always comes last.
        PacketBuilder packetBuilder = appendProperty(new PacketBuilder());
        if (antiSpamProperty != null) {
            packetBuilder.putProperty(antiSpamProperty);
            NimLog.logRequestProperty(getServiceType(), getCommandId(), "antiSpamProperty", getAntiSpamProperty());
        }
        return packetBuilder;
    }

    protected ProtoPacket getAntiSpamProperty() {
        return this.antiSpamProperty;
    }

    /**
     * Must write onto the builder it is given and return it, because buildPacket extends and
     * returns whatever comes back.
     */
    public abstract PacketBuilder appendProperty(PacketBuilder packetBuilder);

    @Override
    public byte getServiceType() {
        return 24;
    }
}
