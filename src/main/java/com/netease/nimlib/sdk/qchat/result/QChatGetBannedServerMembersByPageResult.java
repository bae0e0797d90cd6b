package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatBannedServerMember;

import java.util.List;

/**
 * One page of the banned members of a server.
 */
public class QChatGetBannedServerMembersByPageResult {

    /**
     * Whether more pages follow this one.
     */
    private final boolean hasMore;
    /**
     * The time tag to pass back when asking for the next page.
     */
    private final long nextTimeTag;
    private final List<QChatBannedServerMember> bannedServerMembers;

    /**
     * hasMore is passed in, not derived from the list size, so a short or even empty page may
     * still report more.
     */
    public QChatGetBannedServerMembersByPageResult(boolean hasMore, long nextTimeTag, List<QChatBannedServerMember> bannedServerMembers) {
        this.hasMore = hasMore;
        this.nextTimeTag = nextTimeTag;
        this.bannedServerMembers = bannedServerMembers;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public long getNextTimeTag() {
        return nextTimeTag;
    }

    /**
     * The list is returned as held, not copied.
     */
    public List<QChatBannedServerMember> getBannedServerMembers() {
        return bannedServerMembers;
    }
}
