/*
 * Builds a channel info update request on top of AntiSpamRequest, which is given the anti-spam
 * config and produces the builder. This class adds command id 50 and a property packet built by
 * the caller. The service id is inherited.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;

/**
 * 更新频道信息请求
 */
public class QChatUpdateChannelRequest extends AntiSpamRequest {

    private ProtoPacket property;

    public QChatUpdateChannelRequest(QChatAntiSpamConfig config, ProtoPacket property) {
        super(config);
        this.property = property;
    }

    @Override
    public PacketBuilder packRequest() {
        NimLog.logText("************ QChatUpdateChannelRequest begin ****************");
        // The packet itself is built by the parent class; this method only wraps that call in
        // begin and end log lines.
        PacketBuilder builder = super.packRequest();
        NimLog.logText("************ QChatUpdateChannelRequest end ****************");
        return builder;
    }

    @Override
    public PacketBuilder appendProperty(PacketBuilder builder) {
        NimLog.logProperty(getServiceId(), getCommandId(), "property", property);
        return builder.putProperty(property);
    }

    @Override
    public byte getCommandId() {
        return 50;
    }
}
