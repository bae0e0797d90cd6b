/*
 * Reads a QChatGetChannelMembersByPageParam when packRequest runs and fills a tagged ProtoPacket
 * with the server id, channel id, time tag and an optional limit. It sends that packet as the only
 * property under service 24, command 53.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelMembersByPageParam;

public class GetChannelMembersByPageRequest extends BizMessage {

    private final QChatGetChannelMembersByPageParam param;

    public GetChannelMembersByPageRequest(QChatGetChannelMembersByPageParam param) {
        this.param = param;
    }


    @Override
    public PacketBuilder packRequest() {

        ProtoPacket property = new ProtoPacket();
        // Tags 1 to 3 are unboxed, so a null server id, channel id or time tag throws
        // NullPointerException while packing.
        property.putLong(1, param.getServerId().longValue());
        property.putLong(2, param.getChannelId().longValue());
        property.putLong(3, param.getTimeTag().longValue());
        // A null limit leaves tag 4 out entirely instead of sending zero.
        if (param.getLimit() != null) {
            property.putInt(4, param.getLimit().intValue());
        }


        PacketBuilder packet = new PacketBuilder();
        packet.putProperty(property);

        NimLog.logSection("************ QChatGetChannelMembersByPageRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "property", property);
        NimLog.logSection("************ QChatGetChannelMembersByPageRequest end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 53;
    }
}
