package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;

import java.util.List;

/**
 * Parameters of checking several permissions of the current user in a server, or in a channel
 * when a channel id is set.
 */
public class QChatCheckPermissionsParam {

    /**
     * This is boxed from a primitive argument, so getServerId never returns null.
     */
    private final Long serverId;
    private final List<QChatRoleResource> permissions;
    /**
     * This stays null for a server-level check. Set it to check inside one channel.
     */
    private Long channelId;

    public QChatCheckPermissionsParam(long serverId, List<QChatRoleResource> permissions) {
        this.serverId = serverId;
        this.permissions = permissions;
    }

    public Long getServerId() {
        return serverId;
    }

    public List<QChatRoleResource> getPermissions() {
        return permissions;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }
}
