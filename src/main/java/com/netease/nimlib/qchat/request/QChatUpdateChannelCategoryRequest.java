/*
 * Builds an update request for a channel category on top of AntiSpamRequest, which receives the
 * anti-spam config and produces the builder. This class supplies command id 111 and a property
 * packet built by the caller. The service id is not overridden here, so it comes from the parent.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;

/**
 * 编辑频道分组请求
 */
public class QChatUpdateChannelCategoryRequest extends AntiSpamRequest {

    private ProtoPacket property;

    public QChatUpdateChannelCategoryRequest(QChatAntiSpamConfig config, ProtoPacket property) {
        super(config);
        this.property = property;
    }

    @Override
    public PacketBuilder packRequest() {
        NimLog.logText("************ QChatUpdateChannelCategoryRequest begin ****************");
        // Building is left to AntiSpamRequest.packRequest, and the begin and end log lines frame
        // that call.
        PacketBuilder builder = super.packRequest();
        NimLog.logText("************ QChatUpdateChannelCategoryRequest end ****************");
        return builder;
    }

    @Override
    public PacketBuilder appendProperty(PacketBuilder builder) {
        NimLog.logProperty(getServiceId(), getCommandId(), "property", property);
        return builder.putProperty(property);
    }

    @Override
    public byte getCommandId() {
        return 111;
    }
}
