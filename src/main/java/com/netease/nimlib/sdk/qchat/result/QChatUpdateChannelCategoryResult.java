package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelCategory;

/**
 * Result of updating a channel category: the category after the update.
 */
public class QChatUpdateChannelCategoryResult {

    private final QChatChannelCategory category;

    /**
     * Stores the category as given, with no copy and no null check.
     */
    public QChatUpdateChannelCategoryResult(QChatChannelCategory category) {
        this.category = category;
    }

    public QChatChannelCategory getCategory() {
        return category;
    }
}
