package com.netease.nimlib.sdk.qchat.model;

/**
 * Unread and mention counts of one server.
 */
public interface QChatServerUnreadInfo {

    long getServerId();

    /**
     * Counts for the whole server; QChatUnreadInfo holds the counts of one channel.
     */
    int getUnreadCount();

    int getMentionedCount();

    int getMaxCount();
}
