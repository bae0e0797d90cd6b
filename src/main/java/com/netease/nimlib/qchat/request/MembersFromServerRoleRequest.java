/*
 * Converts a members-by-role query into a property block at construction, copying primitive values
 * and the accid string, so later changes to the param do not reach the request. packRequest then
 * writes and logs the stored block.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatGetMembersFromServerRoleParam;

public class MembersFromServerRoleRequest extends BizMessage {
    private final ProtoPacket property = new ProtoPacket();

    public MembersFromServerRoleRequest(QChatGetMembersFromServerRoleParam param) {
        // Server id, role id and time tag are unboxed and so must be present; limit and accid are
        // optional and are set only when non-null.
        property.putLong(1, param.getServerId().longValue());
        property.putLong(2, param.getRoleId().longValue());
        property.putLong(3, param.getTimeTag().longValue());
        Integer limit = param.getLimit();
        // Limit uses tag 5 and accid uses tag 4, so the tag numbers differ from the order of the
        // put calls.
        if (limit != null) property.putInt(5, limit.intValue());
        if (param.getAccid() != null) property.putString(4, param.getAccid());
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.writeProperty(property);
        NimLog.log("************ QChatGetMembersFromServerRoleRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "property", property);
        NimLog.log("************ QChatGetMembersFromServerRoleRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 0x18;
    }

    @Override
    public byte getCommandId() {
        return 0x4b;
    }
}
