/*
 * Turns a property packet into a read-only record of a member's channel permissions. fromPacket
 * creates the object and sets each field from its tag, fromProperty gives the same result, and the
 * getters read the fields back. Nothing sets a field after parsing, but the permission map is
 * handed out by reference.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.codec.QChatProtocolTransfer;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;
import com.netease.nimlib.sdk.qchat.model.QChatMemberRole;

import java.util.Map;

/**
 * A member's channel permissions, read from a property packet. Tags: 1 server id, 3 accid, 4
 * channel id, as the add and remove requests write them; 2 id, 5 permissions, 6 and 7 the times.
 */
public class QChatMemberRoleImpl implements QChatMemberRole {

    private long serverId;
    private long id;
    private String accid;
    private long channelId;
    /**
     * Read from the tag 5 string by QChatProtocolTransfer.parseRoleAuths, and getResourceAuths
     * returns this same map.
     */
    private Map<QChatRoleResource, QChatRoleOption> resourceAuths;
    private long createTime;
    private long updateTime;

    @Override
    public long getServerId() {
        return serverId;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getAccid() {
        return accid;
    }

    @Override
    public long getChannelId() {
        return channelId;
    }

    @Override
    public Map<QChatRoleResource, QChatRoleOption> getResourceAuths() {
        return resourceAuths;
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
     * Null for a null packet.
     */
    public static QChatMemberRoleImpl fromPacket(ProtoPacket packet) {
        if (packet == null) {
            return null;
        }
        // Tags 1 to 7 are read in order, with id at tag 2 between the server id and accid: a
        // packet with 1 = 8, 2 = 41 and 4 = 55 gives serverId 8, id 41 and channelId 55.
        QChatMemberRoleImpl role = new QChatMemberRoleImpl();
        role.serverId = packet.getLong(1);
        role.id = packet.getLong(2);
        role.accid = packet.getString(3);
        role.channelId = packet.getLong(4);
        role.resourceAuths = QChatProtocolTransfer.parseRoleAuths(packet.getString(5));
        role.createTime = packet.getLong(6);
        role.updateTime = packet.getLong(7);
        return role;
    }

    /**
     * Same as {@link #fromPacket(ProtoPacket)}.
     */
    public static QChatMemberRoleImpl fromProperty(ProtoPacket packet) {
        return fromPacket(packet);
    }

    @Override
    public String toString() {
        // Quotes accid so that an empty or null value shows in logs as accid='' or accid='null'.
        return "QChatMemberRoleImpl{" +
                "serverId=" + serverId +
                ", id=" + id +
                ", accid='" + accid + '\'' +
                ", channelId=" + channelId +
                ", resourceAuths=" + resourceAuths +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
