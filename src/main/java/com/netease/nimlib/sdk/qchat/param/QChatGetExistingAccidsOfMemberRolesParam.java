package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

/**
 * Parameters of a query of which of the given members have their own role in a channel.
 */
public class QChatGetExistingAccidsOfMemberRolesParam {

    /**
     * Boxed, yet never null: the constructor takes primitive longs.
     */
    private final Long serverId;
    private final Long channelId;
    private final List<String> accids;

    public QChatGetExistingAccidsOfMemberRolesParam(long serverId, long channelId, List<String> accids) {
        this.serverId = serverId;
        this.channelId = channelId;
        // The list is kept as passed, not copied, so later changes by the caller show through.
        this.accids = accids;
    }

    public Long getServerId() {
        return serverId;
    }

    public Long getChannelId() {
        return channelId;
    }

    public List<String> getAccids() {
        return accids;
    }
}
