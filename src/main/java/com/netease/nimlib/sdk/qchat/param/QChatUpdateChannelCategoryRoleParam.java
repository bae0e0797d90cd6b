/*
 * Holds an immutable request that sets per-resource permission options for one server role within
 * one channel category; the server, category and role ids and the option map are fixed at
 * construction and only read back.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;

import java.util.Map;

/**
 * Changes the permissions of a role in a channel category.
 */
public class QChatUpdateChannelCategoryRoleParam {

    private final long serverId;
    private final long categoryId;
    private final long roleId;
    /**
     * Stored by reference, so later changes to the caller's map are seen by whoever reads
     * getResourceAuths.
     */
    private final Map<QChatRoleResource, QChatRoleOption> resourceAuths;

    public QChatUpdateChannelCategoryRoleParam(long serverId, long categoryId, long roleId, Map<QChatRoleResource, QChatRoleOption> resourceAuths) {
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.roleId = roleId;
        this.resourceAuths = resourceAuths;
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

    public Map<QChatRoleResource, QChatRoleOption> getResourceAuths() {
        return resourceAuths;
    }
}
