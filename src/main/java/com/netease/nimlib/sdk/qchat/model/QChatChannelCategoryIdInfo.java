package com.netease.nimlib.sdk.qchat.model;

/**
 * Identifies a channel category by its server id and category id.
 */
public class QChatChannelCategoryIdInfo {

    /**
     * There is no equals or hashCode override, so two instances with the same ids are distinct set
     * or map keys.
     */
    private final Long serverId;
    private final Long categoryId;

    public QChatChannelCategoryIdInfo(Long serverId, Long categoryId) {
        this.serverId = serverId;
        this.categoryId = categoryId;
    }

    public Long getServerId() {
        return serverId;
    }

    public Long getCategoryId() {
        return categoryId;
    }
}
