package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

/**
 * Parameters of a query of channel categories by id.
 */
public class QChatGetChannelCategoriesParam {

    private final List<Long> categoryIds;

    /**
     * The id list is kept by reference. Null or empty is not rejected here.
     */
    public QChatGetChannelCategoriesParam(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public List<Long> getCategoryIds() {
        return categoryIds;
    }
}
