package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of a paged query of the users who left one type of quick comment on a message.
 * Ids must be positive; limit and page token are optional.
 */
public class QChatGetCommentatorsParam {

    private final long serverId;
    private final long channelId;
    private final long messageServerId;
    /**
     * This selects one quick comment type, so commentators of other types are not listed.
     */
    private final int type;
    private Integer limit;
    private String pageToken;

    /**
     * The ids are stored without a range check. The limit and page token stay null until their
     * setters are called.
     */
    public QChatGetCommentatorsParam(long serverId, long channelId, long messageServerId, int type) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.messageServerId = messageServerId;
        this.type = type;
    }

    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
    }

    public long getMessageServerId() {
        return messageServerId;
    }

    public int getType() {
        return type;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public String getPageToken() {
        return pageToken;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }
}
