/*
 * Per-server unread totals with value semantics. equals and hashCode both use all four fields, so
 * two instances with the same server id and counts compare equal and hash alike.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.sdk.qchat.model.QChatServerUnreadInfo;

import java.util.Objects;

public class ServerUnreadInfoImpl implements QChatServerUnreadInfo {
    private long serverId;
    private int unreadCount;
    private int mentionedCount;
    private int maxCount;

    public ServerUnreadInfoImpl() {
    }

    /**
     * Sets all four fields; the no-argument constructor leaves them all at zero.
     */
    public ServerUnreadInfoImpl(long serverId, int unreadCount, int mentionedCount, int maxCount) {
        this.serverId = serverId;
        this.unreadCount = unreadCount;
        this.mentionedCount = mentionedCount;
        this.maxCount = maxCount;
    }

    public long getServerId() {
        return this.serverId;
    }

    public int getUnreadCount() {
        return this.unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getMentionedCount() {
        return this.mentionedCount;
    }

    public void setMentionedCount(int mentionedCount) {
        this.mentionedCount = mentionedCount;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    /**
     * Compares serverId, unreadCount, mentionedCount and maxCount in that order and returns false
     * at the first difference. Only ServerUnreadInfoImpl or its subclasses can be equal; any other
     * QChatServerUnreadInfo implementation never is.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ServerUnreadInfoImpl)) {
            return false;
        } else {
            ServerUnreadInfoImpl serverUnreadInfo = (ServerUnreadInfoImpl)o;
            return this.serverId != serverUnreadInfo.serverId ? false : (this.unreadCount != serverUnreadInfo.unreadCount ? false : (this.mentionedCount != serverUnreadInfo.mentionedCount ? false : this.maxCount == serverUnreadInfo.maxCount));
        }
    }

    public int hashCode() {
        // Hashes the same four fields that equals compares, which keeps the two consistent.
        // Because unread and mentioned counts have setters, changing them also changes the hash of
        // an instance already stored in a hash-based collection.
        return Objects.hash(new Object[]{this.serverId, this.unreadCount, this.mentionedCount, this.maxCount});
    }
}
