package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of a paged query of the servers the current user joined; a null limit lets the
 * server choose the page size.
 */
public class QChatGetServersByPageParam {

    /**
     * Required; any long is accepted.
     */
    private final long timeTag;
    /**
     * Null until set; no range check.
     */
    private Integer limit;

    public QChatGetServersByPageParam(long timeTag) {
        this.timeTag = timeTag;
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
