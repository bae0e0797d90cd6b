/*
 * Turns a roles-by-account query into a property block at construction, holding the server id,
 * account id, time tag and an optional limit. packRequest only writes and logs the block.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerRolesByAccidParam;

public class ServerRolesByAccidRequest extends BizMessage {
    private final ProtoPacket property = new ProtoPacket();

    public ServerRolesByAccidRequest(QChatGetServerRolesByAccidParam param) {
        // Server id and time tag are unboxed with longValue, so both must be non-null; the accid
        // is stored as given.
        property.putLong(1, param.getServerId().longValue());
        property.putString(2, param.getAccid());
        property.putLong(3, param.getTimeTag().longValue());
        Integer limit = param.getLimit();
        // A null limit leaves tag 4 unset.
        if (limit != null) property.putInt(4, limit.intValue());
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.writeProperty(property);
        NimLog.log("************ QChatGetServerRolesByAccidRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "property", property);
        NimLog.log("************ QChatGetServerRolesByAccidRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 0x18;
    }

    @Override
    public byte getCommandId() {
        return 76;
    }
}
