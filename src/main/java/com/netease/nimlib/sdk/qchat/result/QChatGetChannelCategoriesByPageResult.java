package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelCategory;

import java.util.List;

/**
 * One page of the channel categories of a server.
 */
public class QChatGetChannelCategoriesByPageResult {

    /**
     * Whether more pages follow this one.
     */
    private final boolean hasMore;
    /**
     * The time tag to pass back when asking for the next page.
     */
    private final long nextTimeTag;
    private final List<QChatChannelCategory> categories;

    /**
     * hasMore is passed in, not derived from the category count, so a short or empty page may
     * still report more.
     */
    public QChatGetChannelCategoriesByPageResult(boolean hasMore, long nextTimeTag, List<QChatChannelCategory> categories) {
        this.hasMore = hasMore;
        this.nextTimeTag = nextTimeTag;
        this.categories = categories;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public long getNextTimeTag() {
        return nextTimeTag;
    }

    /**
     * Returned as held; changes by the caller to the list show through.
     */
    public List<QChatChannelCategory> getCategories() {
        return categories;
    }
}
