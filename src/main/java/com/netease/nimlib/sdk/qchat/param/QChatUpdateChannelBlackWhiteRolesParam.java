/*
 * Carries one change to a channel's black or white list for a single server role. The server and
 * channel ids locate the channel, type picks the list and operateType picks add or remove. Every
 * field is final and set in the constructor, and each getter returns it unchanged.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;

/**
 * Adds a server role to, or removes a server role from, a channel's black or white list.
 */
public class QChatUpdateChannelBlackWhiteRolesParam {

    private final long serverId;
    private final long channelId;
    private final QChatChannelBlackWhiteType type;
    private final QChatChannelBlackWhiteOperateType operateType;
    /**
     * A single primitive role id, so one instance changes one role. Several roles need several
     * params, unlike the members variant, which takes a list.
     */
    private final long roleId;

    public QChatUpdateChannelBlackWhiteRolesParam(long serverId, long channelId, QChatChannelBlackWhiteType type,
            QChatChannelBlackWhiteOperateType operateType, long roleId) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.type = type;
        this.operateType = operateType;
        this.roleId = roleId;
    }

    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
    }

    public QChatChannelBlackWhiteType getType() {
        return type;
    }

    public QChatChannelBlackWhiteOperateType getOperateType() {
        return operateType;
    }

    public long getRoleId() {
        return roleId;
    }
}
