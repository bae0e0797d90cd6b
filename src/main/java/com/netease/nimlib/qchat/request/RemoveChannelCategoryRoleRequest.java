/*
 * Sends a server id, a category id and a role id read from the param as three longs in that order,
 * and logs each afterwards.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatRemoveChannelCategoryRoleParam;

public class RemoveChannelCategoryRoleRequest extends BizMessage {

    private final long serverId;
    private final long categoryId;
    private final long roleId;

    /**
     * All three ids are primitive longs copied when the request is created, so later edits to the
     * param do not reach pack.
     */
    public RemoveChannelCategoryRoleRequest(QChatRemoveChannelCategoryRoleParam param) {
        serverId = param.getServerId();
        categoryId = param.getCategoryId();
        roleId = param.getRoleId();
    }

    @Override
    public PacketBuilder pack() {
        PacketBuilder pb = new PacketBuilder();

        // Only their order separates the three longs in the body, so server, category and role
        // must stay in this sequence.
        pb.put(serverId);
        pb.put(categoryId);
        pb.put(roleId);

        NimLog.logLine("************ QChatRemoveChannelCategoryRoleRequest begin ****************");

        NimLog.logRequest(getServiceId(), getCommandId(), "serverId = " + serverId);
        NimLog.logRequest(getServiceId(), getCommandId(), "categoryId = " + categoryId);
        NimLog.logRequest(getServiceId(), getCommandId(), "roleId = " + roleId);

        NimLog.logLine("************ QChatRemoveChannelCategoryRoleRequest end ****************");
        return pb;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 84;
    }
}
