/*
 * Carries the channel categories a lookup returned; the constructor sets the final field once and
 * the getter hands it back.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelCategory;

import java.util.List;

/**
 * Result of looking up channel categories by id.
 */
public class QChatGetChannelCategoriesResult {

    private final List<QChatChannelCategory> categories;

    /**
     * Stores the given list without a copy or null check.
     */
    public QChatGetChannelCategoriesResult(List<QChatChannelCategory> categories) {
        this.categories = categories;
    }

    public List<QChatChannelCategory> getCategories() {
        return categories;
    }
}
