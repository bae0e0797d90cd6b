/*
 * Read-only view of one channel's unread state: ack time tag, counts, max count and times.
 */
package com.netease.nimlib.sdk.qchat.model;

/**
 * Unread state of one channel.
 */
public interface QChatUnreadInfo {

    long getServerId();

    long getChannelId();

    long getAckTimeTag();

    int getUnreadCount();

    int getMentionedCount();

    int getMaxCount();

    long getLastMsgTime();

    long getTime();
}
