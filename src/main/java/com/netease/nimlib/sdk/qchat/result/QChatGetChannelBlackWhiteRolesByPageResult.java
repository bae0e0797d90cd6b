package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.List;

/**
 * One page of the roles on a channel's black or white list.
 */
public class QChatGetChannelBlackWhiteRolesByPageResult {

    /**
     * Whether more pages follow this one.
     */
    private final boolean hasMore;
    /**
     * The time tag to pass back when asking for the next page.
     */
    private final long nextTimeTag;
    private final List<QChatServerRole> roles;

    /**
     * hasMore and nextTimeTag are passed in, not derived from the roles list, so an empty page may
     * still report more.
     */
    public QChatGetChannelBlackWhiteRolesByPageResult(boolean hasMore, long nextTimeTag, List<QChatServerRole> roles) {
        this.hasMore = hasMore;
        this.nextTimeTag = nextTimeTag;
        this.roles = roles;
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
    public List<QChatServerRole> getRoles() {
        return roles;
    }
}
