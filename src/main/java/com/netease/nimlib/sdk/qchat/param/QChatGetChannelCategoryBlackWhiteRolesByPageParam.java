/*
 * Holds the inputs of one paged request for roles on a channel category's black or white list;
 * server, category, list type and time tag are fixed once the constructor runs.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;

/**
 * Parameters of a paged query of the roles on a channel category's black or white list.
 */
public class QChatGetChannelCategoryBlackWhiteRolesByPageParam {

    private final long serverId;
    private final long categoryId;
    private final QChatChannelBlackWhiteType type;
    private final long timeTag;
    /**
     * Optional page size: the one field with a setter, left null until setLimit is called so that
     * unset differs from zero.
     */
    private Integer limit;

    public QChatGetChannelCategoryBlackWhiteRolesByPageParam(long serverId, long categoryId, QChatChannelBlackWhiteType type, long timeTag) {
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.type = type;
        this.timeTag = timeTag;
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

    public long getTimeTag() {
        return timeTag;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
