package com.netease.nimlib.sdk.qchat.param;

import android.text.TextUtils;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelSearchSortEnum;

/**
 * Searches channels by keyword, a page at a time. Everything but the keyword is optional; the
 * cursor of a result asks for the next page.
 */
public class QChatSearchChannelByPageParam {

    private final String keyword;
    private Long startTime;
    private Long endTime;
    /**
     * Primitive, so it is false when unset and, unlike the boxed fields, cannot be left null.
     */
    private boolean asc;
    private Integer limit;
    private Long serverId;
    private QChatChannelSearchSortEnum sort;
    private String cursor;

    public QChatSearchChannelByPageParam(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public boolean isAsc() {
        return asc;
    }

    public void setAsc(boolean asc) {
        this.asc = asc;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public QChatChannelSearchSortEnum getSort() {
        return sort;
    }

    public void setSort(QChatChannelSearchSortEnum sort) {
        this.sort = sort;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    /**
     * The keyword must be non-empty, since without it the search packet is left empty; a negative
     * limit is refused.
     */
    public boolean isValid() {
        // Worked values: limit 0 passes, limit -1 fails, a null limit passes; a null or empty
        // keyword always fails. Times, server id, sort and cursor are not looked at.
        return !TextUtils.isEmpty(keyword) && (limit == null || limit >= 0);
    }

    @Override
    public String toString() {
        // Prints every field, the keyword included, so log output carries the search text.
        return "QChatSearchChannelByPageParam{keyword=" + keyword + ", startTime=" + startTime
                + ", endTime=" + endTime + ", asc=" + asc + ", limit=" + limit + ", serverId=" + serverId
                + ", sort=" + sort + ", cursor=" + cursor + "}";
    }
}
