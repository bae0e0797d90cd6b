/*
 * Sends a ready ProtoPacket as the only property of a service 24, command 117 packet, logging the
 * property between begin and end markers.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

public class GetExistingChannelCategoryBlackWhiteRolesRequest extends BizMessage {

    /**
     * Read only when packRequest runs, so values the caller adds before then are included.
     */
    private final ProtoPacket property;

    public GetExistingChannelCategoryBlackWhiteRolesRequest(ProtoPacket property) {
        this.property = property;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder packet = new PacketBuilder();
        // No other values are written around the property.
        packet.putProperty(property);

        NimLog.logSection("************ QChatGetExistingChannelCategoryBlackWhiteRolesRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "property", property);
        NimLog.logSection("************ QChatGetExistingChannelCategoryBlackWhiteRolesRequest end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 117;
    }
}
