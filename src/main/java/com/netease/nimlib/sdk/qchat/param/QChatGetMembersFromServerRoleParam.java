package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of a paged query of the members of a server role. Limit and the accid to start
 * from are optional.
 */
public class QChatGetMembersFromServerRoleParam {

    /**
     * Boxed from primitives, so never null.
     */
    private final Long serverId;
    private final Long roleId;
    private final Long timeTag;
    private Integer limit;
    /**
     * Optional; stays null unless set.
     */
    private String accid;

    public QChatGetMembersFromServerRoleParam(long serverId, long roleId, long timeTag) {
        this.serverId = serverId;
        this.roleId = roleId;
        this.timeTag = timeTag;
    }

    public Long getServerId() {
        return serverId;
    }

    public Long getRoleId() {
        return roleId;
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

    public String getAccid() {
        return accid;
    }

    /**
     * Not checked for emptiness; an empty string is stored as given.
     */
    public void setAccid(String accid) {
        this.accid = accid;
    }
}
