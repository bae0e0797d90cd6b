package com.netease.nimlib.sdk.qchat.model;

/**
 * Paging options for a message query. Unset options are not sent.
 */
public class QChatMessageQueryOption {

    /**
     * All options start null; boxed types let an unset option differ from zero or false.
     */
    private Long fromTime;
    private Long toTime;
    private Long excludeMessageId;
    private Integer limit;
    private Boolean reverse;

    public Long getFromTime() {
        return fromTime;
    }

    public void setFromTime(Long fromTime) {
        this.fromTime = fromTime;
    }

    public Long getToTime() {
        return toTime;
    }

    public void setToTime(Long toTime) {
        this.toTime = toTime;
    }

    /**
     * Server id of a message to leave out of the page, usually the last one of the previous page.
     */
    public Long getExcludeMessageId() {
        return excludeMessageId;
    }

    public void setExcludeMessageId(Long excludeMessageId) {
        this.excludeMessageId = excludeMessageId;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    /**
     * Returns a Boolean that may be null, so using it directly in a condition can throw on
     * unboxing.
     */
    public Boolean isReverse() {
        return reverse;
    }

    public void setReverse(Boolean reverse) {
        this.reverse = reverse;
    }
}
