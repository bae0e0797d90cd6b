/*
 * Turns a property packet into a read-only channel role. fromProperty makes the object and fills
 * the seven fields from tags 1 to 7 in order, and the getters only read them back. There are no
 * setters, so only the permission map, which is returned by reference, can change after parsing.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.codec.QChatProtocolTransfer;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;
import com.netease.nimlib.sdk.qchat.model.QChatChannelRole;

import java.util.Map;

/**
 * A channel role, read from a property packet. Tags: 1 server id, 2 role id, 3 parent server role
 * id, 4 channel id, as the add request writes them; 5 permissions, 6 and 7 the times.
 */
public class QChatChannelRoleImpl implements QChatChannelRole {

    private long serverId;
    private long roleId;
    private long parentRoleId;
    private long channelId;
    /**
     * Filled from the tag 5 string through QChatProtocolTransfer.parseRoleAuths, and
     * getResourceAuths returns this reference directly.
     */
    private Map<QChatRoleResource, QChatRoleOption> resourceAuths;
    private long createTime;
    private long updateTime;

    @Override
    public long getServerId() {
        return serverId;
    }

    @Override
    public long getRoleId() {
        return roleId;
    }

    @Override
    public long getParentRoleId() {
        return parentRoleId;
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
    public static QChatChannelRoleImpl fromProperty(ProtoPacket packet) {
        if (packet == null) {
            return null;
        }
        // Unlike the category role, the tags here follow field order with no gaps: a packet with 1
        // = 8, 2 = 30 and 4 = 55 gives serverId 8, roleId 30 and channelId 55.
        QChatChannelRoleImpl role = new QChatChannelRoleImpl();
        role.serverId = packet.getLong(1);
        role.roleId = packet.getLong(2);
        role.parentRoleId = packet.getLong(3);
        role.channelId = packet.getLong(4);
        role.resourceAuths = QChatProtocolTransfer.parseRoleAuths(packet.getString(5));
        role.createTime = packet.getLong(6);
        role.updateTime = packet.getLong(7);
        return role;
    }

    @Override
    public String toString() {
        // Shows every field, including parentRoleId, and has no accid because this role holds
        // none.
        return "QChatChannelRoleImpl{" +
                "serverId=" + serverId +
                ", roleId=" + roleId +
                ", parentRoleId=" + parentRoleId +
                ", channelId=" + channelId +
                ", resourceAuths=" + resourceAuths +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
