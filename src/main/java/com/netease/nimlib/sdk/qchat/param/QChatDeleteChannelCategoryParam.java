/*
 * Carries the id of the channel category to delete.
 */
package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of deleting a channel category.
 */
public class QChatDeleteChannelCategoryParam {

    /**
     * Autoboxed from a primitive argument, so never null.
     */
    private final Long categoryId;

    public QChatDeleteChannelCategoryParam(long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getCategoryId() {
        return categoryId;
    }
}
