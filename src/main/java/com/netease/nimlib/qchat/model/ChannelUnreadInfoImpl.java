/*
 * Holds one channel's unread state, filled from a protocol packet by fromPacket and duplicated by
 * copy. Server id, channel id, max count and last message time have no setters, so after decoding
 * only the ack time tag, unread count, mentioned count and time can change. copy gives a caller a
 * separate object whose setters leave the original untouched.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;

public class ChannelUnreadInfoImpl implements QChatUnreadInfo {
    private long serverId;
    private long channelId;
    private long ackTimeTag;
    private int unreadCount;
    private int mentionedCount;
    private int maxCount;
    private long lastMsgTime;
    private long time;

    public ChannelUnreadInfoImpl() {
    }

    public long getServerId() {
        return this.serverId;
    }

    public long getChannelId() {
        return this.channelId;
    }

    public long getAckTimeTag() {
        return this.ackTimeTag;
    }

    public void setAckTimeTag(long ackTimeTag) {
        this.ackTimeTag = ackTimeTag;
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

    public long getLastMsgTime() {
        return this.lastMsgTime;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Returns null for a null packet; otherwise reads tags 1 to 8 in order, one per field, so tag
     * 4 becomes unreadCount and tag 8 becomes time. A tag missing from the packet gets whatever
     * getLong or getInt yields for it, since no has check is made here.
     */
    public static ChannelUnreadInfoImpl fromPacket(ProtoPacket packet) {
        if (packet == null) {
            return null;
        } else {
            ChannelUnreadInfoImpl result = new ChannelUnreadInfoImpl();
            result.serverId = packet.getLong(1);
            result.channelId = packet.getLong(2);
            result.ackTimeTag = packet.getLong(3);
            result.unreadCount = packet.getInt(4);
            result.mentionedCount = packet.getInt(5);
            result.maxCount = packet.getInt(6);
            result.lastMsgTime = packet.getLong(7);
            result.time = packet.getLong(8);
            return result;
        }
    }

    /**
     * Copies all eight fields one by one. Every field is a primitive, so no state is shared, and
     * setters called on the copy never change this instance.
     */
    public ChannelUnreadInfoImpl copy() {
        ChannelUnreadInfoImpl result = new ChannelUnreadInfoImpl();
        result.serverId = this.serverId;
        result.channelId = this.channelId;
        result.ackTimeTag = this.ackTimeTag;
        result.unreadCount = this.unreadCount;
        result.mentionedCount = this.mentionedCount;
        result.maxCount = this.maxCount;
        result.lastMsgTime = this.lastMsgTime;
        result.time = this.time;
        return result;
    }
}
