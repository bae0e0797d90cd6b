/*
 * Holds three primitive ids, for server, category and role, set once in the constructor; none can
 * be null and none is range-checked, so zero or negative ids pass on unchanged.
 */
package com.netease.nimlib.sdk.qchat.param;

/**
 * Removes a role from a channel category.
 */
public class QChatRemoveChannelCategoryRoleParam {

    private final long serverId;
    private final long categoryId;
    private final long roleId;

    public QChatRemoveChannelCategoryRoleParam(long serverId, long categoryId, long roleId) {
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.roleId = roleId;
    }

    public long getServerId() {
        return serverId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getRoleId() {
        return roleId;
    }
}
