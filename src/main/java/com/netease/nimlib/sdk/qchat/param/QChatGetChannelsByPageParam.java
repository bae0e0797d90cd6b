package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of a paged query of the channels of a server; a null limit lets the server choose
 * the page size.
 */
public class QChatGetChannelsByPageParam {

    /**
     * These are boxed but set from primitive arguments, so they are never null.
     */
    private final Long serverId;
    private final Long timeTag;
    private Integer limit;

    /**
     * The time tag is final, so querying another page needs a new instance.
     */
    public QChatGetChannelsByPageParam(long serverId, long timeTag) {
        this.serverId = serverId;
        this.timeTag = timeTag;
    }

    public Long getServerId() {
        return serverId;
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
