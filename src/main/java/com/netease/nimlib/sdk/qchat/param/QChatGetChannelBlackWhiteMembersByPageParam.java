/*
 * Holds the inputs of one paged request for a channel's black- or white-list members. Server,
 * channel, list type and time tag are fixed at construction, and only the page size can change
 * afterwards.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;

/**
 * Parameters of a paged query of the members on a channel's black or white list.
 */
public class QChatGetChannelBlackWhiteMembersByPageParam {

    private final long serverId;
    private final long channelId;
    private final QChatChannelBlackWhiteType type;
    private final long timeTag;
    /**
     * Boxed and null until setLimit is called, so an unset limit stays distinct from zero.
     */
    private Integer limit;

    public QChatGetChannelBlackWhiteMembersByPageParam(long serverId, long channelId, QChatChannelBlackWhiteType type, long timeTag) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.type = type;
        this.timeTag = timeTag;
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

    public long getTimeTag() {
        return timeTag;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
