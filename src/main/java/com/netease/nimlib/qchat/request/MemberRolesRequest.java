/*
 * Turns a member-roles query parameter into a tagged property block once, at construction;
 * packRequest only writes and logs that prepared block.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatGetMemberRolesParam;

public class MemberRolesRequest extends BizMessage {
    private final ProtoPacket property = new ProtoPacket();

    public MemberRolesRequest(QChatGetMemberRolesParam param) {
        // Server id, channel id and time tag are unboxed with longValue, so each must be non-null
        // in the param or the constructor throws.
        property.putLong(1, param.getServerId().longValue());
        property.putLong(2, param.getChannelId().longValue());
        property.putLong(3, param.getTimeTag().longValue());
        Integer limit = param.getLimit();
        // The limit is optional: when it is absent, tag 4 is not set and the receiver sees no
        // limit field.
        if (limit != null) property.putInt(4, limit.intValue());
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.writeProperty(property);
        NimLog.log("************ QChatGetMemberRolesRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "property", property);
        NimLog.log("************ QChatGetMemberRolesRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 0x18;
    }

    @Override
    public byte getCommandId() {
        return 72;
    }
}
