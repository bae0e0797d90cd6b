/*
 * Fills a ProtoPacket in the constructor with the server id under tag 1, the time tag under tag 2
 * and an optional limit under tag 3. packRequest sends it as the only property of a service 24,
 * command 52 packet.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

public class GetChannelsByPageRequest extends BizMessage {

    private final ProtoPacket property;

    public GetChannelsByPageRequest(long serverId, long timeTag, Integer limit) {
        property = new ProtoPacket();
        property.putLong(1, serverId);
        property.putLong(2, timeTag);
        // Only the limit is boxed, and when it is null tag 3 is omitted; the primitive server id
        // and time tag are written on every construction.
        if (limit != null) {
            property.putInt(3, limit.intValue());
        }
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder packet = new PacketBuilder();
        packet.putProperty(property);


        NimLog.logSection("************ QChatGetChannelsByPageRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "property", property);
        NimLog.logSection("************ QChatGetChannelsByPageRequest end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 52;
    }
}
