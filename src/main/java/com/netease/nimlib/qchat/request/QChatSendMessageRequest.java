/*
 * Sends a chat message. The request keeps the message object and converts it to a ProtoPacket only
 * when packRequest runs, through QChatProtocolTransfer.buildMessagePacket, then writes and logs
 * that packet. getMessage returns the same stored object.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.qchat.codec.QChatProtocolTransfer;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;

/**
 * 发送圈组消息
 */
public class QChatSendMessageRequest extends BizMessage {

    /**
     * Because conversion happens at packing time, fields set on this message after construction
     * but before packRequest are included.
     */
    private final QChatMessage message;

    public QChatSendMessageRequest(QChatMessage message) {
        this.message = message;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder packetBuilder = new PacketBuilder();
        // The cast requires a QChatMessageImpl; any other QChatMessage implementation fails here
        // with ClassCastException, at packing rather than at construction.
        ProtoPacket messagePacket = QChatProtocolTransfer.buildMessagePacket((QChatMessageImpl) message);
        packetBuilder.put(messagePacket);
        NimLog.info("************ QChatSendMessageRequest begin ****************");
        NimLog.logRequest(getServiceId(), getCommandId(), "message", messagePacket);
        NimLog.info("************ QChatSendMessageRequest end ****************");
        return packetBuilder;
    }

    public QChatMessage getMessage() {
        return message;
    }

    @Override
    public byte getServiceId() {
        return 0x18;
    }

    @Override
    public byte getCommandId() {
        return 0x0A;
    }
}
