package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

/**
 * Parameters of a query of the last message of each of some channels of a server.
 */
public class QChatGetLastMessageOfChannelsParam {

    private final long serverId;
    private final List<Long> channelIds;

    /**
     * Neither id nor list is checked; the list is kept as passed, not copied.
     */
    public QChatGetLastMessageOfChannelsParam(long serverId, List<Long> channelIds) {
        this.serverId = serverId;
        this.channelIds = channelIds;
    }

    public long getServerId() {
        return serverId;
    }

    public List<Long> getChannelIds() {
        return channelIds;
    }
}
