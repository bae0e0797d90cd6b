/*
 * Holds the inputs of a check of which given role ids are on a channel's black or white list;
 * nothing can be changed after construction.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;

import java.util.List;

/**
 * Parameters of a query of which of the given roles are on a channel's black or white list.
 */
public class QChatGetExistingChannelBlackWhiteRolesParam {

    /**
     * Autoboxed from primitive constructor arguments, so these getters never return null.
     */
    private final Long serverId;
    private final Long channelId;
    private final QChatChannelBlackWhiteType type;
    /**
     * Kept by reference to the caller's list, without a copy.
     */
    private final List<Long> roleIds;

    public QChatGetExistingChannelBlackWhiteRolesParam(long serverId, long channelId, QChatChannelBlackWhiteType type, List<Long> roleIds) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.type = type;
        this.roleIds = roleIds;
    }

    public Long getServerId() {
        return serverId;
    }

    public Long getChannelId() {
        return channelId;
    }

    public QChatChannelBlackWhiteType getType() {
        return type;
    }

    public List<Long> getRoleIds() {
        return roleIds;
    }
}
