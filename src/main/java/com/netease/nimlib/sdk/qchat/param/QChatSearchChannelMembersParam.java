package com.netease.nimlib.sdk.qchat.param;

import android.text.TextUtils;

/**
 * Searches a channel's members by keyword. The limit is optional.
 */
public class QChatSearchChannelMembersParam {

    private final long serverId;
    private final long channelId;
    private final String keyword;
    private Integer limit;

    public QChatSearchChannelMembersParam(long serverId, long channelId, String keyword) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.keyword = keyword;
    }

    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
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
     * Server and channel ids and a non-empty keyword are needed; a negative limit is refused.
     */
    public boolean isValid() {
        // Ids must be strictly positive, so 0 fails; a limit of 0 passes, and so does a null
        // limit.
        return serverId > 0 && channelId > 0 && !TextUtils.isEmpty(keyword) && (limit == null || limit >= 0);
    }

    @Override
    public String toString() {
        // Lists all four fields; the keyword appears as plain text.
        return "QChatSearchChannelMembersParam{serverId=" + serverId + ", channelId=" + channelId
                + ", keyword=" + keyword + ", limit=" + limit + "}";
    }
}
