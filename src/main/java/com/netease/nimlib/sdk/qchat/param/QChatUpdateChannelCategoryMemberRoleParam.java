/*
 * Holds an immutable request that sets per-resource permission options for one account within one
 * channel category of one server. All four values are fixed at construction and only read back
 * through the getters, and nothing is checked here.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;

import java.util.Map;

/**
 * Changes the permissions of an account's own role in a channel category.
 */
public class QChatUpdateChannelCategoryMemberRoleParam {

    private final long serverId;
    private final long categoryId;
    private final String accid;
    /**
     * Held by reference and not copied, so entries the caller adds or removes after construction
     * show up in getResourceAuths.
     */
    private final Map<QChatRoleResource, QChatRoleOption> resourceAuths;

    public QChatUpdateChannelCategoryMemberRoleParam(long serverId, long categoryId, String accid, Map<QChatRoleResource, QChatRoleOption> resourceAuths) {
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.accid = accid;
        this.resourceAuths = resourceAuths;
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

    public Map<QChatRoleResource, QChatRoleOption> getResourceAuths() {
        return resourceAuths;
    }
}
