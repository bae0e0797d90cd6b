/*
 * Sends the push token and the VoIP token to the server in one property packet for service 24,
 * command 20. The packet is created anew on each packRequest call from the two stored strings.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * 更新PushToken到服务器
 */
public class QChatUpdatePushTokenRequest extends BizMessage {

    private String pushToken;
    private String voipToken;

    public QChatUpdatePushTokenRequest(String pushToken, String voipToken) {
        this.pushToken = pushToken;
        this.voipToken = voipToken;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        // 属性字段内容
        ProtoPacket property = new ProtoPacket();
        // The tokens use tags 20 and 21 rather than starting from 1. No null check is made before
        // either one is put.
        property.put(20, pushToken);
        property.put(21, voipToken);
        builder.putProperty(property);

        NimLog.logText("************ QChatUpdatePushTokenRequest begin ****************");
        NimLog.logProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logText("************ QChatUpdatePushTokenRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 20;
    }
}
