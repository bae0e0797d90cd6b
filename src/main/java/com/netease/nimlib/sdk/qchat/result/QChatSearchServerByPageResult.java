package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServer;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of servers found by a search.
 */
public class QChatSearchServerByPageResult {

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
    private final List<QChatServer> servers;

    public QChatSearchServerByPageResult(boolean hasMore, long nextTimeTag, String cursor, List<? extends QChatServer> servers) {
        this.hasMore = hasMore;
        this.nextTimeTag = nextTimeTag;
        this.cursor = cursor;
        // Copies into a new list, so later changes to the caller's list don't reach this page and
        // a list of a QChatServer subtype fits. Null stays null.
        this.servers = servers == null ? null : new ArrayList<QChatServer>(servers);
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
    public List<QChatServer> getServers() {
        return servers;
    }
}
