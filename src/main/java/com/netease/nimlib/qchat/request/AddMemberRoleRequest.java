/*
 * Packs a QChatAddMemberRoleParam into one tagged property when constructed and writes it as the
 * only body entry of the request packet. The property dump is logged between begin and end
 * markers.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatAddMemberRoleParam;

/**
 * 增加成员角色
 */
public class AddMemberRoleRequest extends BizMessage {

    /**
     * Populated by the constructor only: tag 1 holds the server id, tag 3 the account id and tag 4
     * the channel id.
     */
    private final ProtoPacket property = new ProtoPacket();

    public AddMemberRoleRequest(QChatAddMemberRoleParam param) {
        property.put(1, param.getServerId());
        property.put(3, param.getAccid());
        property.put(4, param.getChannelId());
    }

    @Override
    public PacketBuilder buildPacket() {
        PacketBuilder packetBuilder = new PacketBuilder();
        // This single property is the whole body; nothing is written before or after it.
        packetBuilder.putProperty(property);
        NimLog.log("************ QChatAddMemberRoleRequest begin ****************");
        NimLog.logRequestProperty(getServiceType(), getCommandId(), "property", property);
        NimLog.log("************ QChatAddMemberRoleRequest end ****************");
        return packetBuilder;
    }

    @Override
    public byte getServiceType() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 69;
    }
}
