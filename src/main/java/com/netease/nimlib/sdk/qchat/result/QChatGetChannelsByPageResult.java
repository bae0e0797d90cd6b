package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannel;

import java.util.List;

/**
 * One page of the channels of a server.
 */
public class QChatGetChannelsByPageResult {

    /**
     * Whether more pages follow this one.
     */
    private final boolean hasMore;
    /**
     * The time tag to pass back when asking for the next page.
     */
    private final long nextTimeTag;
    private final List<QChatChannel> channels;

    /**
     * hasMore is passed in, not derived from the channel count, so an empty page may still report
     * more.
     */
    public QChatGetChannelsByPageResult(boolean hasMore, long nextTimeTag, List<QChatChannel> channels) {
        this.hasMore = hasMore;
        this.nextTimeTag = nextTimeTag;
        this.channels = channels;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public long getNextTimeTag() {
        return nextTimeTag;
    }

    /**
     * Returned as held, not copied.
     */
    public List<QChatChannel> getChannels() {
        return channels;
    }
}
