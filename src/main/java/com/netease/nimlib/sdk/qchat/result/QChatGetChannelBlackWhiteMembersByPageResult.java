package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.util.List;

/**
 * One page of the members on a channel's black or white list.
 */
public class QChatGetChannelBlackWhiteMembersByPageResult {

    /**
     * Whether more pages follow this one.
     */
    private final boolean hasMore;
    /**
     * The time tag to pass back when asking for the next page.
     */
    private final long nextTimeTag;
    private final List<QChatServerMember> members;

    /**
     * hasMore and nextTimeTag are passed in, not derived from the members list, so an empty page
     * may still report more.
     */
    public QChatGetChannelBlackWhiteMembersByPageResult(boolean hasMore, long nextTimeTag, List<QChatServerMember> members) {
        this.hasMore = hasMore;
        this.nextTimeTag = nextTimeTag;
        this.members = members;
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
    public List<QChatServerMember> getMembers() {
        return members;
    }
}
