package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of channels found by a search.
 */
public class QChatSearchChannelByPageResult {

    /**
     * Whether more pages follow this one.
     */
    private final boolean hasMore;
    /**
     * The time tag to pass back when asking for the next page.
     */
    private final long nextTimeTag;
    /**
     * The cursor to pass back when asking for the next page; null when the reply had none.
     */
    private final String cursor;
    private final List<QChatChannel> channels;

    public QChatSearchChannelByPageResult(boolean hasMore, long nextTimeTag, String cursor, List<? extends QChatChannel> channels) {
        this.hasMore = hasMore;
        this.nextTimeTag = nextTimeTag;
        this.cursor = cursor;
        // Copies into a new list, so later changes to the caller's list don't reach this page and
        // a list of a QChatChannel subtype fits. Null stays null.
        this.channels = channels == null ? null : new ArrayList<QChatChannel>(channels);
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public long getNextTimeTag() {
        return nextTimeTag;
    }

    public String getCursor() {
        return cursor;
    }

    /**
     * Returns the internal copy, so changes made through it do show in this result.
     */
    public List<QChatChannel> getChannels() {
        return channels;
    }
}
