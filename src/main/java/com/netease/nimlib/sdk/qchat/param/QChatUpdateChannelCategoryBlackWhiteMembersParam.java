/*
 * Follows the channel members variant but is keyed by a category id instead of a channel id. The
 * server and category ids locate the list owner, type picks black or white, operateType picks add
 * or remove, and toAccids names the accounts. Every field is final and set once in the
 * constructor.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;

import java.util.List;

/**
 * Adds accounts to, or removes accounts from, a channel category's black or white list.
 */
public class QChatUpdateChannelCategoryBlackWhiteMembersParam {

    private final long serverId;
    private final long categoryId;
    private final QChatChannelBlackWhiteType type;
    private final QChatChannelBlackWhiteOperateType operateType;
    /**
     * The list is held by reference, so edits to the caller's list after construction show in
     * getToAccids.
     */
    private final List<String> toAccids;

    public QChatUpdateChannelCategoryBlackWhiteMembersParam(long serverId, long categoryId, QChatChannelBlackWhiteType type,
            QChatChannelBlackWhiteOperateType operateType, List<String> toAccids) {
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.type = type;
        this.operateType = operateType;
        this.toAccids = toAccids;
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

    public List<String> getToAccids() {
        return toAccids;
    }
}
