/*
 * Holds one channel member as a read-only value: every field is final and set once in the
 * constructor. fromPacket maps packet tags 1 to 7 onto the constructor arguments.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.model.QChatChannelMember;

/**
 * 圈组频道成员
 */
public class QChatChannelMemberImpl implements QChatChannelMember {
    private final long serverId;
    private final long channelId;
    private final String avatar;
    private final String accid;
    private final String nick;
    private final long createTime;
    private final long updateTime;

    /**
     * Argument order (avatar before accid and nick) differs from the tag order, so callers must
     * match positions and not tag numbers.
     */
    public QChatChannelMemberImpl(long serverId, long channelId, String avatar, String accid, String nick, long createTime, long updateTime) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.avatar = avatar;
        this.accid = accid;
        this.nick = nick;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    @Override
    public long getServerId() {
        return serverId;
    }

    @Override
    public long getChannelId() {
        return channelId;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getAccid() {
        return accid;
    }

    @Override
    public String getNick() {
        return nick;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns null for a null packet; all seven tags are read without has() checks.
     */
    public static QChatChannelMemberImpl fromPacket(ProtoPacket packet) {
        if (packet == null) {
            return null;
        }

        long serverId = packet.getLong(1);
        long channelId = packet.getLong(2);
        String accid = packet.getString(4);
        String nick = packet.getString(5);
        // Avatar comes from tag 3 although it is read after tags 4 and 5. Only the mapping of each
        // tag to its constructor argument matters, not the order of the reads.
        String avatar = packet.getString(3);
        long createTime = packet.getLong(6);
        long updateTime = packet.getLong(7);

        return new QChatChannelMemberImpl(serverId, channelId, avatar, accid, nick, createTime, updateTime);
    }

    @Override
    public String toString() {
        return "QChatChannelMemberImpl{" +
                "serverId=" + serverId +
                ", channelId=" + channelId +
                ", avatar='" + avatar + '\'' +
                ", accid='" + accid + '\'' +
                ", nick='" + nick + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
