package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of a paged query of the server roles a member has; a null limit lets the server
 * choose the page size.
 */
public class QChatGetServerRolesByAccidParam {

    /**
     * Boxed from primitives, so never null. The accid is not checked.
     */
    private final Long serverId;
    private final String accid;
    private final Long timeTag;
    /**
     * Null until set; negative values are stored as given.
     */
    private Integer limit;

    public QChatGetServerRolesByAccidParam(long serverId, String accid, long timeTag) {
        this.serverId = serverId;
        this.accid = accid;
        this.timeTag = timeTag;
    }

    public Long getServerId() {
        return serverId;
    }

    public String getAccid() {
        return accid;
    }

    public Long getTimeTag() {
        return timeTag;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
