package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.util.List;

/**
 * One page of messages found by a search.
 */
public class QChatSearchMsgByPageResult {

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
    private final List<QChatMessage> messages;

    /**
     * Unlike the other search pages, the message list is not copied: this page keeps the caller's
     * own list, and changes to it show here.
     */
    public QChatSearchMsgByPageResult(boolean hasMore, long nextTimeTag, String cursor, List<QChatMessage> messages) {
        this.hasMore = hasMore;
        this.nextTimeTag = nextTimeTag;
        this.cursor = cursor;
        this.messages = messages;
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

    public List<QChatMessage> getMessages() {
        return messages;
    }
}
