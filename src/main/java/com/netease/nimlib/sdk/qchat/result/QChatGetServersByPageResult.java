package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServer;

import java.util.List;

/**
 * One page of servers.
 */
public class QChatGetServersByPageResult {

    /**
     * Whether more pages follow this one.
     */
    private final boolean hasMore;
    /**
     * The time tag to pass back when asking for the next page.
     */
    private final long nextTimeTag;
    private final List<QChatServer> servers;

    /**
     * Stores the list reference as passed, not a copy. Keep asking for pages with getNextTimeTag
     * until hasMore is false.
     */
    public QChatGetServersByPageResult(boolean hasMore, long nextTimeTag, List<QChatServer> servers) {
        this.hasMore = hasMore;
        this.nextTimeTag = nextTimeTag;
        this.servers = servers;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public long getNextTimeTag() {
        return nextTimeTag;
    }

    public List<QChatServer> getServers() {
        return servers;
    }
}
