package com.netease.nimlib.biz;

import com.netease.nimlib.qchat.model.QChatLoginMember;

/**
 * The logged-in account's member state as last updated, and the timestamp of the last update the
 * server sent.
 */
public final class LoginMemberCache {

    /**
     * Volatile because it is read and written across threads without a lock. The timestamp and
     * member are set separately, so they are not updated as one.
     */
    private static volatile long timestamp;

    private static volatile QChatLoginMember member;

    private LoginMemberCache() {
    }

    public static long getTimestamp() {
        return timestamp;
    }

    public static void setTimestamp(long timestamp) {
        LoginMemberCache.timestamp = timestamp;
    }

    public static void setMember(QChatLoginMember member) {
        LoginMemberCache.member = member;
    }
}
