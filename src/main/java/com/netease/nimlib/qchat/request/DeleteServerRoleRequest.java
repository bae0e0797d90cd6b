/*
 * Deletes a server role by sending two longs, the server id and then the role id. Both are copied
 * out of the param at construction, so later changes to the param do not affect the packet.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatDeleteServerRoleParam;

/**
 * 删除服务器角色
 */

public class DeleteServerRoleRequest extends BizMessage {

    private final long serverId;
    private final long roleId;

    /**
     * The param must be non-null; only its two primitive ids are kept, not the param itself.
     */
    public DeleteServerRoleRequest(QChatDeleteServerRoleParam param) {
        serverId = param.getServerId();
        roleId = param.getRoleId();

    }

    @Override
    public PacketBuilder buildPacket() {
        PacketBuilder packetBuilder = new PacketBuilder();
        // Written in a fixed order, server id first and role id second, with no tags to tell them
        // apart.
        packetBuilder.putLong(serverId);
        packetBuilder.putLong(roleId);
        NimLog.log("************ QChatDeleteServerRoleRequest begin ****************");
        NimLog.logRequest(getServiceType(), getCommandId(), "serverId = " + serverId);
        NimLog.logRequest(getServiceType(), getCommandId(), "roleId = " + roleId);
        NimLog.log("************ QChatDeleteServerRoleRequest end ****************");
        return packetBuilder;
    }

    @Override
    public byte getServiceType() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 62;
    }
}
