/*
 * Turns a property packet into a read-only channel category role. fromPacket creates the object
 * and sets each field from its tag, fromProperty runs the same code, and the getters only read the
 * fields back. With no setters the values stay as read, apart from the permission map, which is
 * handed out by reference.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.codec.QChatProtocolTransfer;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;
import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryRole;

import java.util.Map;

/**
 * A channel category role, read from a property packet. Tags as the add and update requests write
 * them: 1 role id, 3 category id, 4 server id, 5 parent server role id, 10 permissions; 11 and 12
 * the times.
 */
public class QChatChannelCategoryRoleImpl implements QChatChannelCategoryRole {

    private long serverId;
    private long roleId;
    private long parentRoleId;
    private long categoryId;
    /**
     * Parsed from the tag 10 string by QChatProtocolTransfer.parseRoleAuths, and getResourceAuths
     * returns it as the same map.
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
    public long getCategoryId() {
        return categoryId;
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
    public static QChatChannelCategoryRoleImpl fromPacket(ProtoPacket packet) {
        if (packet == null) {
            return null;
        }
        // The tags differ from the category member record: category id is tag 3 and server id is
        // tag 4, not 4 and 5. A packet with tag 3 = 20 and tag 4 = 8 gives categoryId 20 and
        // serverId 8, and tags 2 and 6 to 9 are not read.
        QChatChannelCategoryRoleImpl role = new QChatChannelCategoryRoleImpl();
        role.roleId = packet.getLong(1);
        role.categoryId = packet.getLong(3);
        role.serverId = packet.getLong(4);
        role.parentRoleId = packet.getLong(5);
        role.resourceAuths = QChatProtocolTransfer.parseRoleAuths(packet.getString(10));
        role.createTime = packet.getLong(11);
        role.updateTime = packet.getLong(12);
        return role;
    }

    /**
     * Same as {@link #fromPacket(ProtoPacket)}.
     */
    public static QChatChannelCategoryRoleImpl fromProperty(ProtoPacket packet) {
        return fromPacket(packet);
    }

    @Override
    public String toString() {
        // Prints the map through its own toString, so the map's text form depends on the map type
        // parseRoleAuths returns.
        return "QChatChannelCategoryRoleImpl{" +
                "serverId=" + serverId +
                ", roleId=" + roleId +
                ", parentRoleId=" + parentRoleId +
                ", categoryId=" + categoryId +
                ", resourceAuths=" + resourceAuths +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
