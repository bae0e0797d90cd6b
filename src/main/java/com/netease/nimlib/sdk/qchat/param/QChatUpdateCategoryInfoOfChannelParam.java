package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelSyncMode;

/**
 * Moves a channel into a category and/or changes whether it syncs with the category. Null fields
 * are left unchanged.
 */
public class QChatUpdateCategoryInfoOfChannelParam {

    /**
     * The channel is the only required field; the other two are optional.
     */
    private final long channelId;
    /**
     * This is boxed rather than long, so null can mean "leave the category as it is".
     */
    private Long categoryId;
    private QChatChannelSyncMode syncMode;

    public QChatUpdateCategoryInfoOfChannelParam(long channelId) {
        this.channelId = channelId;
    }

    public long getChannelId() {
        return channelId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public QChatChannelSyncMode getSyncMode() {
        return syncMode;
    }

    public void setSyncMode(QChatChannelSyncMode syncMode) {
        this.syncMode = syncMode;
    }
}
