/*
 * Builds a server-role listing query into a property block at construction, then writes and logs
 * it in packRequest. Server id and priority are required, while limit, channel id and category id
 * are each added only when the param provides them.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerRolesParam;

public class ServerRolesRequest extends BizMessage {
    private final ProtoPacket property = new ProtoPacket();

    public ServerRolesRequest(QChatGetServerRolesParam param) {
        property.putLong(1, param.getServerId().longValue());
        // Priority must be non-null because it is unboxed. It sits under tag 4 while limit takes
        // tag 3, so the tags do not follow the put order.
        property.putLong(4, param.getPriority().longValue());
        Integer limit = param.getLimit();
        if (limit != null) property.putInt(3, limit.intValue());
        Long channelId = param.getChannelId();
        if (channelId != null) property.putLong(5, channelId.longValue());
        Long categoryId = param.getCategoryId();
        if (categoryId != null) property.putLong(6, categoryId.longValue());
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.writeProperty(property);
        NimLog.log("************ QChatGetServerRolesRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "property", property);
        NimLog.log("************ QChatGetServerRolesRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 0x18;
    }

    @Override
    public byte getCommandId() {
        return 64;
    }
}
