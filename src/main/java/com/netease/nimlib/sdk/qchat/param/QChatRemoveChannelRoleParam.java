/*
 * Holds primitive server, channel and role ids, set once in the constructor; none can be null, and
 * zero or negative values pass on unchecked.
 */
package com.netease.nimlib.sdk.qchat.param;

/**
 * Removes a role from a channel.
 */
public class QChatRemoveChannelRoleParam {

    private final long serverId;
    private final long channelId;
    private final long roleId;

    public QChatRemoveChannelRoleParam(long serverId, long channelId, long roleId) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.roleId = roleId;
    }

    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
    }

    public long getRoleId() {
        return roleId;
    }
}
