package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of a paged query of the roles of a server, from a priority on. Limit, channel and
 * category are optional.
 */
public class QChatGetServerRolesParam {

    private final Long serverId;
    private final Long priority;
    /**
     * These three stay null unless set. Channel and category are set independently, so both may be
     * present.
     */
    private Integer limit;
    private Long channelId;
    private Long categoryId;

    /**
     * Priority is required and boxed from a primitive, so never null.
     */
    public QChatGetServerRolesParam(long serverId, long priority) {
        this.serverId = serverId;
        this.priority = priority;
    }

    public Long getServerId() {
        return serverId;
    }

    public Long getPriority() {
        return priority;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }
}
