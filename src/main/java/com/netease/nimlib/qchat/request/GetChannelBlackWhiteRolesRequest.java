/*
 * Turns a QChatGetExistingChannelBlackWhiteRolesParam into a tagged ProtoPacket each time
 * packRequest runs, wraps it as the packet's only property, logs it and returns the builder under
 * service 24, command 58.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingChannelBlackWhiteRolesParam;

import org.json.JSONArray;

public class GetChannelBlackWhiteRolesRequest extends BizMessage {

    private final QChatGetExistingChannelBlackWhiteRolesParam param;

    public GetChannelBlackWhiteRolesRequest(QChatGetExistingChannelBlackWhiteRolesParam param) {
        this.param = param;
    }

    @Override
    public PacketBuilder packRequest() {

        // Tags 1 to 4 hold the server id, channel id, type value and role ids; each getter is
        // unboxed or dereferenced, so a null server id, channel id, type or role list throws
        // NullPointerException here.
        ProtoPacket property = new ProtoPacket();
        property.putLong(1, param.getServerId().longValue());
        property.putLong(2, param.getChannelId().longValue());
        property.putInt(3, param.getType().getValue());
        // Role ids travel as one JSON text, so ids 3 and 7 become "[3,7]" and an empty list
        // becomes "[]".
        final JSONArray arr = new JSONArray();
        for (Long roleId : param.getRoleIds()) {
            arr.put(roleId.longValue());
        }
        property.putString(4, arr.toString());


        PacketBuilder packet = new PacketBuilder();
        packet.putProperty(property);

        NimLog.logSection("************ QChatGetChannelBlackWhiteRolesRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "property", property);
        NimLog.logSection("************ QChatGetChannelBlackWhiteRolesRequest end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 58;
    }
}
