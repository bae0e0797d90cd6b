/*
 * Holds a server id, category id and accid, set once in the constructor. The ids are primitives
 * and cannot be null; the accid is not checked, so null or empty passes through.
 */
package com.netease.nimlib.sdk.qchat.param;

/**
 * Removes an account's own role from a channel category.
 */
public class QChatRemoveChannelCategoryMemberRoleParam {

    private final long serverId;
    private final long categoryId;
    private final String accid;

    public QChatRemoveChannelCategoryMemberRoleParam(long serverId, long categoryId, String accid) {
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.accid = accid;
    }

    public long getServerId() {
        return serverId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getAccid() {
        return accid;
    }
}
