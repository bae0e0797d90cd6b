/*
 * Sends a server id, a channel id and a role id from the param as three longs in that order, then
 * logs them one per line.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatRemoveChannelRoleParam;

public class RemoveChannelRoleRequest extends BizMessage {

    private final long serverId;
    private final long channelId;
    private final long roleId;

    /**
     * The ids are copied out of the param once here, so the request is fixed after construction.
     */
    public RemoveChannelRoleRequest(QChatRemoveChannelRoleParam param) {
        serverId = param.getServerId();
        channelId = param.getChannelId();
        roleId = param.getRoleId();
    }

    @Override
    public PacketBuilder pack() {
        PacketBuilder pb = new PacketBuilder();

        // With three plain longs in a row, only their position tells them apart, so this write
        // order must not change.
        pb.put(serverId);
        pb.put(channelId);
        pb.put(roleId);

        NimLog.logLine("************ QChatRemoveChannelRoleRequest begin ****************");

        NimLog.logRequest(getServiceId(), getCommandId(), "serverId = " + serverId);
        NimLog.logRequest(getServiceId(), getCommandId(), "channelId = " + channelId);
        NimLog.logRequest(getServiceId(), getCommandId(), "roleId = " + roleId);

        NimLog.logLine("************ QChatRemoveChannelRoleRequest end ****************");
        return pb;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 66;
    }
}
