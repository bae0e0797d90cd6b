/*
 * Turns a property packet into a read-only category member permission record. fromProperty creates
 * the object and fills every field from its tag, and the getters only read those fields back.
 * There are no setters, so values read from the packet stay as read, apart from the permission map
 * the getter hands out.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.codec.QChatProtocolTransfer;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;
import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryMemberRole;

import java.util.Map;

/**
 * A member's channel category permissions, read from a property packet. Tags as the add and update
 * requests write them: 3 accid, 4 category id, 5 server id, 9 permissions; 1 id, 10 and 11 the
 * times.
 */
public class QChatChannelCategoryMemberRoleImpl implements QChatChannelCategoryMemberRole {

    private long serverId;
    private long id;
    private String accid;
    private long categoryId;
    /**
     * Built from the tag 9 string by QChatProtocolTransfer.parseRoleAuths, and getResourceAuths
     * returns this same map, not a copy.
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
    public static QChatChannelCategoryMemberRoleImpl fromProperty(ProtoPacket packet) {
        if (packet == null) {
            return null;
        }
        // Fields are set on a fresh object one tag at a time, so a packet with tag 4 = 12 and tag
        // 5 = 3 gives categoryId 12 and serverId 3; tags 2 and 6 to 8 are not read.
        QChatChannelCategoryMemberRoleImpl role = new QChatChannelCategoryMemberRoleImpl();
        role.id = packet.getLong(1);
        role.accid = packet.getString(3);
        role.categoryId = packet.getLong(4);
        role.serverId = packet.getLong(5);
        role.resourceAuths = QChatProtocolTransfer.parseRoleAuths(packet.getString(9));
        role.createTime = packet.getLong(10);
        role.updateTime = packet.getLong(11);
        return role;
    }

    @Override
    public String toString() {
        // Prints accid in single quotes and prints the permission map through the map's own
        // toString.
        return "QChatChannelCategoryMemberRoleImpl{" +
                "serverId=" + serverId +
                ", id=" + id +
                ", accid='" + accid + '\'' +
                ", categoryId=" + categoryId +
                ", resourceAuths=" + resourceAuths +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
