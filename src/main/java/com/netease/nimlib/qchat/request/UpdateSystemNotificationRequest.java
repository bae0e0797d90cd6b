/*
 * Updates a system notification by writing two caller-built properties: the update fields and then
 * the message data. Both are stored as given at construction and written in that fixed order on
 * every build.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

/**
 * 更新系统通知
 */
public class UpdateSystemNotificationRequest extends BizMessage {
    private ProtoPacket updateProperty;
    private ProtoPacket msgProperty;

    public UpdateSystemNotificationRequest(ProtoPacket updateProperty, ProtoPacket msgProperty) {
        this.updateProperty = updateProperty;
        this.msgProperty = msgProperty;
    }

    @Override
    public PacketBuilder buildPacket() {
        PacketBuilder packetBuilder = new PacketBuilder();
        // The order is fixed, update property first and message property second, and nothing in
        // the body labels which one is which.
        packetBuilder.putProperty(updateProperty);
        packetBuilder.putProperty(msgProperty);
        NimLog.log("************ QChatUpdateSystemNotificationRequest begin ****************");
        NimLog.logRequestProperty(getServiceType(), getCommandId(), "updateProperty", updateProperty);
        NimLog.logRequestProperty(getServiceType(), getCommandId(), "msgProperty", msgProperty);
        NimLog.log("************ QChatUpdateSystemNotificationRequest end ****************");
        return packetBuilder;
    }

    @Override
    public byte getServiceType() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 22;
    }
}
