/*
 * Holds an immutable request that sets per-resource permission options for one server role within
 * one channel; the server, channel and role ids and the option map are fixed at construction.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;

import java.util.Map;

/**
 * Changes the permissions of a role in a channel.
 */
public class QChatUpdateChannelRoleParam {

    private final long serverId;
    private final long channelId;
    private final long roleId;
    /**
     * Kept by reference without copying, so edits made to the caller's map later are visible
     * through getResourceAuths.
     */
    private final Map<QChatRoleResource, QChatRoleOption> resourceAuths;

    public QChatUpdateChannelRoleParam(long serverId, long channelId, long roleId, Map<QChatRoleResource, QChatRoleOption> resourceAuths) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.roleId = roleId;
        this.resourceAuths = resourceAuths;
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

    public Map<QChatRoleResource, QChatRoleOption> getResourceAuths() {
        return resourceAuths;
    }
}
