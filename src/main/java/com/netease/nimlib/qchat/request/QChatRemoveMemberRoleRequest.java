/*
 * Builds the request that removes a member's role within one channel: the constructor copies the
 * server ID, account and channel ID from the param into a tagged ProtoPacket, and packRequest
 * writes that packet as the only body item, logging it between banner lines.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatRemoveMemberRoleParam;

/**
 * 移除频道内成员所属身份组
 */
public class QChatRemoveMemberRoleRequest extends BizMessage {

    /**
     * Filled once in the constructor with tags 1, 3 and 4; tag 2 is never set here.
     */
    private final ProtoPacket property = new ProtoPacket();

    /**
     * param must be non-null, because its getters are called directly.
     */
    public QChatRemoveMemberRoleRequest(QChatRemoveMemberRoleParam param) {
        property.put(1, param.getServerId());
        property.put(3, param.getAccid());
        property.put(4, param.getChannelId());
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder packetBuilder = new PacketBuilder();
        packetBuilder.put(property);

        NimLog.info("************ QChatRemoveMemberRoleRequest begin ****************");
        NimLog.logRequest(getServiceId(), getCommandId(), "property", property);
        NimLog.info("************ QChatRemoveMemberRoleRequest end ****************");
        return packetBuilder;
    }

    @Override
    public byte getServiceId() {
        return 0x18;
    }

    @Override
    public byte getCommandId() {
        return 0x46;
    }
}
