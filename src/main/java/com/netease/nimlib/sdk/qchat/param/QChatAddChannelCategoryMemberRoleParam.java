/*
 * Immutable request holder naming a server, a channel category and an account. The constructor
 * sets all three and the getters only read them back, so none can be left unset or changed later.
 */
package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of adding a member's own role to a channel category.
 */
public class QChatAddChannelCategoryMemberRoleParam {

    private final long serverId;
    private final long categoryId;
    private final String accid;

    public QChatAddChannelCategoryMemberRoleParam(long serverId, long categoryId, String accid) {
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
