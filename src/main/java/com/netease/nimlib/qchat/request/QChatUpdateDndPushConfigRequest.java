/*
 * Builds a do-not-disturb push config update for service 24, command 29. The constructor converts
 * a QChatPushConfig into a property packet once and keeps the config for getConfig. packRequest
 * only packs and logs that packet, so edits to the config after construction are not sent.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;
import com.netease.nimlib.sdk.qchat.model.QChatPushConfig;

/**
 * 更新免打扰配置请求
 */
public class QChatUpdateDndPushConfigRequest extends BizMessage {

    /**
     * 主要协议属性字段内容
     */
    private ProtoPacket property;

    /**
     * 配置对象
     */
    private QChatPushConfig config;

    public QChatUpdateDndPushConfigRequest(QChatPushConfig config) {
        this.config = config;

        property = new ProtoPacket();
        // Both flags are encoded as 1 or 2, not 0 or 1. Showing no detail sends 2 in tag 1. Tag 2
        // is inverted: an open do-not-disturb sends 1 and a closed one sends 2.
        property.put(1, config.isPushShowNoDetail() ? 2 : 1);
        property.put(2, !config.isNoDisturbOpen() ? 2 : 1);
        // Tags 3 to 6 carry the start hour, start minute, end hour and end minute as given, with
        // no range check here.
        property.put(3, config.getStartHour());
        property.put(4, config.getStartMinute());
        property.put(5, config.getEndHour());
        property.put(6, config.getEndMinute());
        QChatPushMsgType pushMsgType = config.getPushMsgType();
        // Tag 7 is left out entirely when no push message type is set.
        if (pushMsgType != null) {
            property.put(7, pushMsgType.getValue());
        }
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();

        builder.putProperty(property);

        NimLog.logText("************ QChatUpdateDndPushConfigRequest begin ****************");
        NimLog.logProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logText("************ QChatUpdateDndPushConfigRequest end ****************");
        return builder;
    }

    public QChatPushConfig getConfig() {
        return config;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 29;
    }
}
