package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;

import java.util.List;

/**
 * Parameters of a query of which of the given roles are on a channel category's black or white
 * list.
 */
public class QChatGetExistingChannelCategoryBlackWhiteRolesParam {

    private final long serverId;
    private final long categoryId;
    private final QChatChannelBlackWhiteType type;
    private final List<Long> roleIds;

    /**
     * Nothing is checked here: ids may be zero or negative, and type or roleIds null.
     */
    public QChatGetExistingChannelCategoryBlackWhiteRolesParam(long serverId, long categoryId, QChatChannelBlackWhiteType type, List<Long> roleIds) {
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.type = type;
        // The caller's list is kept, not copied.
        this.roleIds = roleIds;
    }

    public long getServerId() {
        return serverId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public QChatChannelBlackWhiteType getType() {
        return type;
    }

    public List<Long> getRoleIds() {
        return roleIds;
    }
}
