/*
 * Carries a server member search as a prebuilt ProtoPacket: the constructor keeps the caller's
 * packet, and packRequest writes it unchanged as the only body item, then logs it between banner
 * lines.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

/**
 * 搜索圈组成员
 */
public class QChatSearchServerMemberRequest extends BizMessage {

    /**
     * Stored by reference; a null packet is passed straight to PacketBuilder.put with no check
     * here.
     */
    private final ProtoPacket property;

    public QChatSearchServerMemberRequest(ProtoPacket property) {
        this.property = property;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder packetBuilder = new PacketBuilder();
        packetBuilder.put(property);
        NimLog.info("************ QChatSearchServerMemberRequest begin ****************");
        NimLog.logRequest(getServiceId(), getCommandId(), "property", property);
        NimLog.info("************ QChatSearchServerMemberRequest end ****************");
        return packetBuilder;
    }

    @Override
    public byte getServiceId() {
        return 0x18;
    }

    @Override
    public byte getCommandId() {
        return 0x5C;
    }
}
