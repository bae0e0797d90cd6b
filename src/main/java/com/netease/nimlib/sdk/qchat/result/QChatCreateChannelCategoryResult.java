package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelCategory;

/**
 * Result of creating a channel category: the category as created.
 */
public class QChatCreateChannelCategoryResult {

    private final QChatChannelCategory category;

    /**
     * The category is stored as passed; a null argument reaches getCategory unchanged.
     */
    public QChatCreateChannelCategoryResult(QChatChannelCategory category) {
        this.category = category;
    }

    public QChatChannelCategory getCategory() {
        return category;
    }
}
