package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of a paged query of the channels in a category; a null limit lets the server
 * choose the page size.
 */
public class QChatGetChannelsInCategoryByPageParam {

    private final long serverId;
    private final long categoryId;
    private final long timeTag;
    private Integer limit;

    /**
     * The server id, category id and time tag are final, so each page needs a new instance. The
     * limit stays null until it is set.
     */
    public QChatGetChannelsInCategoryByPageParam(long serverId, long categoryId, long timeTag) {
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.timeTag = timeTag;
    }

    public long getServerId() {
        return serverId;
    }

    public long getCategoryId() {
        return categoryId;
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
