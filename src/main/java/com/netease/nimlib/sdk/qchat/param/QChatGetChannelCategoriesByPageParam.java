package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of a paged query of the channel categories of a server; a null limit lets the
 * server choose the page size.
 */
public class QChatGetChannelCategoriesByPageParam {

    private final long serverId;
    private final long timeTag;
    private Integer limit;

    /**
     * The time tag is final, so querying another page needs a new instance. Only the limit can be
     * changed afterwards.
     */
    public QChatGetChannelCategoriesByPageParam(long serverId, long timeTag) {
        this.serverId = serverId;
        this.timeTag = timeTag;
    }

    public long getServerId() {
        return serverId;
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
