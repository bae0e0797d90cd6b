/*
 * Builds a message update request for service 24, command 25 that carries two property packets
 * built by the caller. One describes the update and the other holds the message data. The type
 * value is not sent; it is only kept for callers through getType.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * 更新消息信息请求
 */
public class QChatUpdateMessageRequest extends BizMessage {

    /**
     * 更新消息的属性字段内容
     */
    private ProtoPacket updateProperty;

    /**
     * 消息数据属性字段内容
     */
    private ProtoPacket msgProperty;

    /**
     * 类型标识
     */
    private int type;

    public QChatUpdateMessageRequest(ProtoPacket updateProperty, ProtoPacket msgProperty, int type) {
        this.updateProperty = updateProperty;
        this.msgProperty = msgProperty;
        this.type = type;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();

        // The update packet is written before the message packet, so swapping these two lines
        // changes the order of the request body.
        builder.putProperty(updateProperty);
        builder.putProperty(msgProperty);

        NimLog.logText("************ QChatUpdateMessageRequest begin ****************");
        // Each packet is logged under its own label, so the two can be told apart in the log.
        NimLog.logProperty(getServiceId(), getCommandId(), "updateProperty", updateProperty);
        NimLog.logProperty(getServiceId(), getCommandId(), "msgProperty", msgProperty);
        NimLog.logText("************ QChatUpdateMessageRequest end ****************");
        return builder;
    }

    public int getType() {
        return type;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 25;
    }
}
