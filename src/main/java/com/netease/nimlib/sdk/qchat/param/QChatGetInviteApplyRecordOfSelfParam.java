package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of a query of the invite and apply records of the current user. Every field is
 * optional; a set limit must not be negative.
 */
public class QChatGetInviteApplyRecordOfSelfParam {

    /**
     * Every field is null until set; the constructor takes no required values.
     */
    private Long fromTime;
    private Long toTime;
    private Boolean reverse;
    private Integer limit;
    private Long excludeRecordId;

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

    public Boolean getReverse() {
        return reverse;
    }

    public void setReverse(Boolean reverse) {
        this.reverse = reverse;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Long getExcludeRecordId() {
        return excludeRecordId;
    }

    public void setExcludeRecordId(Long excludeRecordId) {
        this.excludeRecordId = excludeRecordId;
    }

    /**
     * A null limit passes, and so does zero; only a negative limit fails. The time range and
     * excluded id are not checked, so fromTime above toTime still counts as valid.
     */
    public boolean isValid() {
        return (limit == null || limit >= 0);
    }
}
