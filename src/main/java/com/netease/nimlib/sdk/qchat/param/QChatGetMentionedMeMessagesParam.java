package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of a paged query of the messages of a channel that mention the current user.
 * Timetag and limit are optional; a set limit must not be negative.
 */
public class QChatGetMentionedMeMessagesParam {

    private final long serverId;
    private final long channelId;
    /**
     * Null unless set.
     */
    private Long timetag;
    private Integer limit;

    public QChatGetMentionedMeMessagesParam(long serverId, long channelId) {
        this.serverId = serverId;
        this.channelId = channelId;
    }

    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
    }

    public Long getTimetag() {
        return timetag;
    }

    public void setTimetag(Long timetag) {
        this.timetag = timetag;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    /**
     * Both ids must be positive; a limit of 0 passes and a negative one fails. Timetag is not
     * checked.
     */
    public boolean isValid() {
        return serverId > 0 && channelId > 0 && (limit == null || limit >= 0);
    }
}
