package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;

/**
 * Parameters of checking one permission of the current user in a server, or in a channel when a
 * channel id is set.
 */
public class QChatCheckPermissionParam {

    private final long serverId;
    private final QChatRoleResource permission;
    /**
     * Null means the permission is checked at server level, and a value narrows the check to that
     * channel.
     */
    private Long channelId;

    /**
     * A new instance leaves the channel id null.
     */
    public QChatCheckPermissionParam(long serverId, QChatRoleResource permission) {
        this.serverId = serverId;
        this.permission = permission;
    }

    public long getServerId() {
        return serverId;
    }

    public QChatRoleResource getPermission() {
        return permission;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }
}
