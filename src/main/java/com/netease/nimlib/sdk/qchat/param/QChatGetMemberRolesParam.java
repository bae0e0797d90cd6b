package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of a paged query of the member roles of a channel; a null limit lets the server
 * choose the page size.
 */
public class QChatGetMemberRolesParam {

    /**
     * Boxed, but never null since the constructor takes primitives.
     */
    private final Long serverId;
    private final Long channelId;
    private final Long timeTag;
    /**
     * The only mutable field; no check stops a negative value.
     */
    private Integer limit;

    public QChatGetMemberRolesParam(long serverId, long channelId, long timeTag) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.timeTag = timeTag;
    }

    public Long getServerId() {
        return serverId;
    }

    public Long getChannelId() {
        return channelId;
    }

    public Long getTimeTag() {
        return timeTag;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
