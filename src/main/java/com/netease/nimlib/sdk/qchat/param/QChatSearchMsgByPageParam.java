/*
 * Holds the options of a paged keyword message search as a mutable bean. The keyword is fixed at
 * construction, and every other field starts null and is set one at a time before the param is
 * handed on. Each filter is a boxed type, so null means the filter was never set, which keeps it
 * apart from false, zero or an empty list. The class has no isValid, so the keyword and filters
 * are stored and returned exactly as given.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.qchat.enums.QChatMessageSearchSortEnum;

import java.util.List;

/**
 * Searches messages by keyword, a page at a time. Every filter is optional; the cursor of a result
 * asks for the next page.
 */
public class QChatSearchMsgByPageParam {

    /**
     * The only value that cannot be changed after construction; it is stored as passed, even if
     * empty or null.
     */
    private final String keyword;
    private Long serverId;
    private Long channelId;
    private String fromAccount;
    /**
     * fromTime and toTime are boxed, so null leaves that bound unset rather than meaning time
     * zero.
     */
    private Long fromTime;
    private Long toTime;
    /**
     * msgTypes and subTypes are kept by reference, so changes to the caller's list after setting
     * show through here.
     */
    private List<MsgTypeEnum> msgTypes;
    private List<Integer> subTypes;
    /**
     * Boxed Boolean even though its getter is named isIncludeSelf, so the getter can return null,
     * and unboxing that result into a boolean throws NullPointerException.
     */
    private Boolean includeSelf;
    private Boolean order;
    private Integer limit;
    private QChatMessageSearchSortEnum sort;
    /**
     * An opaque paging token, left null until a result supplies one; this class does not read or
     * change it.
     */
    private String cursor;

    public QChatSearchMsgByPageParam(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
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

    public List<MsgTypeEnum> getMsgTypes() {
        return msgTypes;
    }

    public void setMsgTypes(List<MsgTypeEnum> msgTypes) {
        this.msgTypes = msgTypes;
    }

    public List<Integer> getSubTypes() {
        return subTypes;
    }

    public void setSubTypes(List<Integer> subTypes) {
        this.subTypes = subTypes;
    }

    public Boolean isIncludeSelf() {
        return includeSelf;
    }

    public void setIncludeSelf(Boolean includeSelf) {
        this.includeSelf = includeSelf;
    }

    /**
     * True for ascending, false for descending, null to leave it to the server.
     */
    public Boolean getOrder() {
        return order;
    }

    public void setOrder(Boolean order) {
        this.order = order;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public QChatMessageSearchSortEnum getSort() {
        return sort;
    }

    public void setSort(QChatMessageSearchSortEnum sort) {
        this.sort = sort;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }
}
