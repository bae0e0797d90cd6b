package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.util.List;

/**
 * One page of the messages that mention the current account.
 */
public class QChatGetMentionedMeMessagesResult {

    /**
     * Whether more pages follow this one.
     */
    private final boolean hasMore;
    /**
     * The time tag to pass back when asking for the next page.
     */
    private final long nextTimeTag;
    private final List<QChatMessage> messages;

    /**
     * hasMore and nextTimeTag are passed in, not derived from the messages list, so an empty page
     * may still report more.
     */
    public QChatGetMentionedMeMessagesResult(boolean hasMore, long nextTimeTag, List<QChatMessage> messages) {
        this.hasMore = hasMore;
        this.nextTimeTag = nextTimeTag;
        this.messages = messages;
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
    public List<QChatMessage> getMessages() {
        return messages;
    }
}
