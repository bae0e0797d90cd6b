/*
 * Holds the inputs of a check of which given accounts are on a channel's black or white list, all
 * fixed at construction.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;

import java.util.List;

/**
 * Parameters of a query of which of the given members are on a channel's black or white list.
 */
public class QChatGetExistingChannelBlackWhiteMembersParam {

    private final long serverId;
    private final long channelId;
    private final QChatChannelBlackWhiteType type;
    /**
     * The caller's list is stored by reference, not copied, so changes the caller makes to it
     * later show through getAccids.
     */
    private final List<String> accids;

    public QChatGetExistingChannelBlackWhiteMembersParam(long serverId, long channelId, QChatChannelBlackWhiteType type, List<String> accids) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.type = type;
        this.accids = accids;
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

    public List<String> getAccids() {
        return accids;
    }
}
