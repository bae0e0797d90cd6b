package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

/**
 * Parameters of a query of which of the given members have a server role.
 */
public class QChatGetExistingAccidsInServerRoleParam {

    private final Long serverId;
    private final Long roleId;
    private final List<String> accids;

    /**
     * The ids are boxed from primitives and are never null. The accid list is kept by reference,
     * not copied.
     */
    public QChatGetExistingAccidsInServerRoleParam(long serverId, long roleId, List<String> accids) {
        this.serverId = serverId;
        this.roleId = roleId;
        this.accids = accids;
    }

    public Long getServerId() {
        return serverId;
    }

    public Long getRoleId() {
        return roleId;
    }

    public List<String> getAccids() {
        return accids;
    }
}
