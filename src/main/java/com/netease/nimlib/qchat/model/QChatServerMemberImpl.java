/*
 * Builds a server member record from a ProtoPacket. fromPacket, and the alias fromProperty, reject
 * a null packet, create an empty instance and hand it to readFrom, which overwrites every field
 * from its tag; the getters then return those fields. Because readFrom is package-visible and
 * assigns every field, it can also refill an existing instance from a later packet.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.enums.QChatMemberType;
import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

/**
 * A server member, read from a property packet. The tags are the ones the member update requests
 * write: 1 server id, 3 accid, 4 nick, 5 avatar, 6 custom; the server fills 7 type, 8 join time,
 * 9 inviter, 10 valid, 11 and 12 the times.
 */
public class QChatServerMemberImpl implements QChatServerMember {

    private long serverId;
    private String accid;
    private String nick;
    private String avatar;
    private String custom;
    private QChatMemberType type;
    private long joinTime;
    private String inviter;
    private boolean valid;
    private long createTime;
    private long updateTime;

    @Override
    public long getServerId() {
        return serverId;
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
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getCustom() {
        return custom;
    }

    @Override
    public QChatMemberType getType() {
        return type;
    }

    @Override
    public long getJoinTime() {
        return joinTime;
    }

    @Override
    public String getInviter() {
        return inviter;
    }

    @Override
    public boolean isValid() {
        return valid;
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
     * Fills this member from the packet. An absent valid tag means valid.
     */
    void readFrom(ProtoPacket packet) {
        // There is no null check here: a null packet throws NullPointerException on this first
        // read, so callers must check first, as fromPacket does.
        serverId = packet.getLong(1);
        accid = packet.getString(3);
        nick = packet.getString(4);
        avatar = packet.getString(5);
        custom = packet.getString(6);
        // Converted once while reading, so getType returns the enum directly instead of a raw
        // number.
        type = QChatMemberType.typeOfValue(packet.getInt(7));
        joinTime = packet.getLong(8);
        inviter = packet.getString(9);
        // Presence decides first: no tag 10 gives true, tag 10 = 0 gives false, and any other
        // value gives true.
        valid = !packet.has(10) || packet.getInt(10) != 0;
        createTime = packet.getLong(11);
        updateTime = packet.getLong(12);
    }

    /**
     * Null for a null packet.
     */
    public static QChatServerMemberImpl fromPacket(ProtoPacket packet) {
        if (packet == null) {
            return null;
        }
        QChatServerMemberImpl member = new QChatServerMemberImpl();
        // Filling happens after construction, so if the packet throws part way the exception
        // propagates and no half-built member is returned.
        member.readFrom(packet);
        return member;
    }

    /**
     * Same as {@link #fromPacket(ProtoPacket)}.
     */
    public static QChatServerMemberImpl fromProperty(ProtoPacket packet) {
        // Delegates unchanged, so a null packet gives null.
        return fromPacket(packet);
    }

    @Override
    public String toString() {
        return "QChatServerMemberImpl{" +
                "serverId=" + serverId +
                ", accid='" + accid + '\'' +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", custom='" + custom + '\'' +
                ", type=" + type +
                ", joinTime=" + joinTime +
                ", inviter='" + inviter + '\'' +
                ", valid=" + valid +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
