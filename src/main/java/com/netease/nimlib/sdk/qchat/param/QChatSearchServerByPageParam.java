package com.netease.nimlib.sdk.qchat.param;

import android.text.TextUtils;

import com.netease.nimlib.sdk.qchat.enums.QChatSearchServerTypeEnum;
import com.netease.nimlib.sdk.qchat.enums.QChatServerSearchSortEnum;

import java.util.List;

/**
 * Searches servers by keyword, a page at a time. Keyword and search type are needed, the rest is
 * optional; the cursor of a result asks for the next page.
 */
public class QChatSearchServerByPageParam {

    private final String keyword;
    private final QChatSearchServerTypeEnum searchType;
    private Long startTime;
    private Long endTime;
    private boolean asc;
    private Integer limit;
    /**
     * isValid ignores this list; null and an empty list both pass.
     */
    private List<Integer> serverTypes;
    private QChatServerSearchSortEnum sort;
    private String cursor;

    public QChatSearchServerByPageParam(String keyword, QChatSearchServerTypeEnum searchType) {
        this.keyword = keyword;
        this.searchType = searchType;
    }

    public String getKeyword() {
        return keyword;
    }

    public QChatSearchServerTypeEnum getSearchType() {
        return searchType;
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

    public List<Integer> getServerTypes() {
        return serverTypes;
    }

    public void setServerTypes(List<Integer> serverTypes) {
        this.serverTypes = serverTypes;
    }

    public QChatServerSearchSortEnum getSort() {
        return sort;
    }

    public void setSort(QChatServerSearchSortEnum sort) {
        this.sort = sort;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    /**
     * The keyword must be non-empty and the search type set and not undefined, since otherwise the
     * search packet is left empty; a negative limit is refused.
     */
    public boolean isValid() {
        // Worked values: a non-empty keyword with type undefined fails; with a set type and limit
        // 0 it passes; limit -5 fails; a null limit passes.
        return !TextUtils.isEmpty(keyword)
                && searchType != null
                && searchType != QChatSearchServerTypeEnum.undefined
                && (limit == null || limit >= 0);
    }

    @Override
    public String toString() {
        // Prints every field, the keyword included, so log output carries the search text.
        return "QChatSearchServerByPageParam{keyword=" + keyword + ", searchType=" + searchType
                + ", startTime=" + startTime + ", endTime=" + endTime + ", asc=" + asc + ", limit=" + limit
                + ", serverTypes=" + serverTypes + ", sort=" + sort + ", cursor=" + cursor + "}";
    }
}
