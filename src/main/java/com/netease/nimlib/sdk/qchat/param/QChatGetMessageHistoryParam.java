/*
 * Carries the server and channel of a history query, fixed at construction, plus optional filters
 * and flags set afterwards through setters. No setter checks its value, and nothing here relates
 * fromTime to toTime, so an inverted range is passed on as given.
 */
package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of a query of the message history of a channel. Time range, excluded message,
 * limit, order and merging of locally cached messages are optional; null leaves each unset.
 */
public class QChatGetMessageHistoryParam {

    private final long serverId;
    private final long channelId;
    private Long fromTime;
    private Long toTime;
    /**
     * Holds one message id, not a list; calling the setter again replaces the earlier value.
     */
    private Long excludeMessageId;
    private Integer limit;
    /**
     * Boxed so that unset stays distinct from false; a caller that unboxes isReverse or
     * isIncludeLocalMessages must check for null first, or it throws NullPointerException.
     */
    private Boolean reverse;
    private Boolean includeLocalMessages;

    public QChatGetMessageHistoryParam(long serverId, long channelId) {
        this.serverId = serverId;
        this.channelId = channelId;
    }

    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
    }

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

    public Boolean isReverse() {
        return reverse;
    }

    public void setReverse(Boolean reverse) {
        this.reverse = reverse;
    }

    public Boolean isIncludeLocalMessages() {
        return includeLocalMessages;
    }

    public void setIncludeLocalMessages(Boolean includeLocalMessages) {
        this.includeLocalMessages = includeLocalMessages;
    }
}
