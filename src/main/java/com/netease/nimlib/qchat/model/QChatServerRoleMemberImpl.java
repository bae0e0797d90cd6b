/*
 * Read-only record tying a member account to a role on a server, together with the member's
 * profile fields. It is decoded by fromPacket from a protocol packet, and no setters exist.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.enums.QChatMemberType;
import com.netease.nimlib.sdk.qchat.model.QChatServerRoleMember;

public class QChatServerRoleMemberImpl implements QChatServerRoleMember {
    private long serverId;
    private long roleId;
    private String accid;
    private long createTime;
    private long updateTime;
    private String nick;
    private String avatar;
    private String custom;
    private QChatMemberType type;
    private Long jointime;
    private String inviter;

    public QChatServerRoleMemberImpl() {
    }

    public long getServerId() {
        return this.serverId;
    }

    public long getRoleId() {
        return this.roleId;
    }

    public String getAccid() {
        return this.accid;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public String getNick() {
        return this.nick;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getCustom() {
        return this.custom;
    }

    public QChatMemberType getType() {
        return this.type;
    }

    public Long getJointime() {
        return this.jointime;
    }

    public String getInviter() {
        return this.inviter;
    }

    /**
     * Returns null for a null packet; otherwise reads tags 1 to 11 in order. Tag 9's integer
     * becomes a member type through QChatMemberType.typeOfValue. jointime is a boxed Long, but it
     * is assigned from getLong(10) with no has check, unlike the optional tags in the other
     * decoders here.
     */
    public static QChatServerRoleMemberImpl fromPacket(ProtoPacket packet) {
        if (packet == null) {
            return null;
        } else {
            QChatServerRoleMemberImpl member = new QChatServerRoleMemberImpl();
            member.serverId = packet.getLong(1);
            member.roleId = packet.getLong(2);
            member.accid = packet.getString(3);
            member.createTime = packet.getLong(4);
            member.updateTime = packet.getLong(5);
            member.nick = packet.getString(6);
            member.avatar = packet.getString(7);
            member.custom = packet.getString(8);
            QChatMemberType type = QChatMemberType.typeOfValue(packet.getInt(9));
            member.type = type;
            member.jointime = packet.getLong(10);
            member.inviter = packet.getString(11);
            return member;
        }
    }
}
