/*
 * Immutable holder of three ids: server, channel category and server role. The constructor stores
 * them unchanged and runs no range or existence checks on any of them.
 */
package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of adding a server role to a channel category.
 */
public class QChatAddChannelCategoryRoleParam {

    private final long serverId;
    private final long categoryId;
    private final long serverRoleId;

    public QChatAddChannelCategoryRoleParam(long serverId, long categoryId, long serverRoleId) {
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.serverRoleId = serverRoleId;
    }

    public long getServerId() {
        return serverId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getServerRoleId() {
        return serverRoleId;
    }
}
