package com.netease.nimlib.sdk.qchat.param;

import android.text.TextUtils;

/**
 * Searches a server's members by keyword. The limit is optional.
 */
public class QChatSearchServerMemberByPageParam {

    private final long serverId;
    private final String keyword;
    private Integer limit;

    public QChatSearchServerMemberByPageParam(long serverId, String keyword) {
        this.serverId = serverId;
        this.keyword = keyword;
    }

    public long getServerId() {
        return serverId;
    }

    public String getKeyword() {
        return keyword;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    /**
     * A server id and a non-empty keyword are needed; a negative limit is refused.
     */
    public boolean isValid() {
        // serverId must be above 0, so 0 and negatives fail; a limit of 0 passes, and so does
        // null.
        return serverId > 0 && !TextUtils.isEmpty(keyword) && (limit == null || limit >= 0);
    }

    @Override
    public String toString() {
        // The keyword appears in plain text.
        return "QChatSearchServerMemberByPageParam{serverId=" + serverId + ", keyword=" + keyword
                + ", limit=" + limit + "}";
    }
}
