package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

/**
 * Parameters of a query of which of the given server roles have been added to a channel.
 */
public class QChatGetExistingChannelRolesByServerRoleIdsParam {

    /**
     * Boxed but never null, as the constructor only takes primitive longs.
     */
    private final Long serverId;
    private final Long channelId;
    private final List<Long> roleIds;

    public QChatGetExistingChannelRolesByServerRoleIdsParam(long serverId, long channelId, List<Long> roleIds) {
        this.serverId = serverId;
        this.channelId = channelId;
        // Held by reference; no copy is made.
        this.roleIds = roleIds;
    }

    public Long getServerId() {
        return serverId;
    }

    public Long getChannelId() {
        return channelId;
    }

    public List<Long> getRoleIds() {
        return roleIds;
    }
}
