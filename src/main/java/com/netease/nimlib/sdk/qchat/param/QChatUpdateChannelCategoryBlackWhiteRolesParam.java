/*
 * Changes one role's place on a channel category's black or white list. The server and category
 * ids locate the category, type picks the list and operateType picks add or remove. Every field is
 * final and set in the constructor, and no value is checked here.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;

/**
 * Adds a server role to, or removes a server role from, a channel category's black or white list.
 */
public class QChatUpdateChannelCategoryBlackWhiteRolesParam {

    private final long serverId;
    private final long categoryId;
    private final QChatChannelBlackWhiteType type;
    private final QChatChannelBlackWhiteOperateType operateType;
    /**
     * Primitive, so it cannot be null; a caller who needs several roles needs one param for each.
     */
    private final long roleId;

    public QChatUpdateChannelCategoryBlackWhiteRolesParam(long serverId, long categoryId, QChatChannelBlackWhiteType type,
            QChatChannelBlackWhiteOperateType operateType, long roleId) {
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.type = type;
        this.operateType = operateType;
        this.roleId = roleId;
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

    public QChatChannelBlackWhiteOperateType getOperateType() {
        return operateType;
    }

    public long getRoleId() {
        return roleId;
    }
}
