/*
 * Builds a read-only server record from a ProtoPacket. fromPacket, or its alias fromProperty,
 * copies each tag into a field of a new instance, and the getters return those fields unchanged.
 * Validity and search type depend on whether their tag is present; every other field takes
 * whatever the packet getter yields for its tag.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.model.QChatServer;

/**
 * A server, read from a property packet. The tags are the ones the create and update requests
 * write: 1 server id, 3 name, 4 icon, 5 custom, 8 invite mode, 9 apply mode, 15 search type, 16
 * search enable; the server fills 6 owner, 10 valid, 11 and 12 the times.
 */
public class QChatServerImpl implements QChatServer {

    private long serverId;
    private String name;
    private String icon;
    private String custom;
    private String owner;
    private int inviteMode;
    private int applyMode;
    /**
     * Boxed so that null can mean the packet had no tag 15, which a primitive int could not tell
     * apart from 0.
     */
    private Integer searchType;
    private boolean searchEnable;
    private boolean valid;
    private long createTime;
    private long updateTime;

    @Override
    public long getServerId() {
        return serverId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public String getCustom() {
        return custom;
    }

    @Override
    public String getOwner() {
        return owner;
    }

    @Override
    public int getInviteMode() {
        return inviteMode;
    }

    @Override
    public int getApplyMode() {
        return applyMode;
    }

    @Override
    public Integer getSearchType() {
        return searchType;
    }

    @Override
    public boolean isSearchEnable() {
        return searchEnable;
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
     * Null for a null packet. An absent valid tag means valid.
     */
    public static QChatServerImpl fromPacket(ProtoPacket packet) {
        if (packet == null) {
            return null;
        }
        QChatServerImpl server = new QChatServerImpl();
        server.serverId = packet.getLong(1);
        server.name = packet.getString(3);
        server.icon = packet.getString(4);
        server.custom = packet.getString(5);
        server.owner = packet.getString(6);
        server.inviteMode = packet.getInt(8);
        server.applyMode = packet.getInt(9);
        // Absence counts as valid, so only an explicit zero marks the server invalid: no tag 10
        // gives true, tag 10 = 0 gives false, tag 10 = 2 gives true.
        server.valid = !packet.has(10) || packet.getInt(10) != 0;
        server.createTime = packet.getLong(11);
        server.updateTime = packet.getLong(12);
        // Without this check searchType would receive the getter's value for a missing tag instead
        // of staying null.
        if (packet.has(15)) {
            server.searchType = packet.getInt(15);
        }
        // Unlike tag 10, there is no presence check here and any value other than 0 is true, so a
        // missing tag gives whatever getInt(16) returns compared with 0.
        server.searchEnable = packet.getInt(16) != 0;
        return server;
    }

    /**
     * Same as {@link #fromPacket(ProtoPacket)}.
     */
    public static QChatServerImpl fromProperty(ProtoPacket packet) {
        // Delegates entirely, so both entry points give the same result, including null for a null
        // packet.
        return fromPacket(packet);
    }

    @Override
    public String toString() {
        return "QChatServerImpl{" +
                "serverId=" + serverId +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", custom='" + custom + '\'' +
                ", owner='" + owner + '\'' +
                ", inviteMode=" + inviteMode +
                ", applyMode=" + applyMode +
                ", searchType=" + searchType +
                ", searchEnable=" + searchEnable +
                ", valid=" + valid +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
