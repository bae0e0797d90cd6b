/*
 * Builds the tagged ProtoPacket for a channel-roles page query once, in the constructor, from
 * QChatGetChannelRolesParam. Each call to packRequest then wraps that same property in a fresh
 * PacketBuilder for service 24, command 68.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelRolesParam;

public class GetChannelRolesRequest extends BizMessage {

    private final ProtoPacket property;

    public GetChannelRolesRequest(QChatGetChannelRolesParam param) {
        // Values are copied as primitives at construction, so later changes to the param do not
        // reach the packet. A null server id, channel id or time tag fails here rather than at
        // pack time.
        property = new ProtoPacket();
        property.putLong(1, param.getServerId().longValue());
        property.putLong(2, param.getChannelId().longValue());
        property.putLong(3, param.getTimeTag().longValue());
        Integer limit = param.getLimit();
        if (limit != null) {
            property.putInt(4, limit.intValue());
        }
    }

    @Override
    public PacketBuilder packRequest() {

        PacketBuilder packet = new PacketBuilder();
        packet.putProperty(property);

        NimLog.logSection("************ QChatGetChannelRolesRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "property", property);
        NimLog.logSection("************ QChatGetChannelRolesRequest end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 68;
    }
}
