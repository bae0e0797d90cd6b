/*
 * Builds a paged query for the members of one server at construction, storing the server id, time
 * tag and optional limit in a property block that packRequest writes and logs.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

public class ServerMembersByPageRequest extends BizMessage {
    private final ProtoPacket property = new ProtoPacket();

    public ServerMembersByPageRequest(long serverId, long timeTag, Integer limit) {
        property.putLong(1, serverId);
        property.putLong(2, timeTag);
        // Server id and time tag are primitives and always set; a null limit leaves tag 3 out, so
        // no page size is sent.
        if (limit != null) property.putInt(3, limit.intValue());
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.writeProperty(property);
        NimLog.log("************ QChatGetServerMembersByPageRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "property", property);
        NimLog.log("************ QChatGetServerMembersByPageRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 0x18;
    }

    @Override
    public byte getCommandId() {
        return 47;
    }
}
