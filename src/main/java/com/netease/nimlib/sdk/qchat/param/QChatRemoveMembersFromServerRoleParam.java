package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

/**
 * Removes accounts from a server role. The account list must not be null.
 */
public class QChatRemoveMembersFromServerRoleParam {

    private final long serverId;
    private final long roleId;
    private final List<String> accids;

    public QChatRemoveMembersFromServerRoleParam(long serverId, long roleId, List<String> accids) {
        this.serverId = serverId;
        this.roleId = roleId;
        // The list reference is stored as is, so keeping it non-null is up to the caller; nothing
        // here enforces it.
        this.accids = accids;
    }

    public long getServerId() {
        return serverId;
    }

    public long getRoleId() {
        return roleId;
    }

    public List<String> getAccids() {
        return accids;
    }
}
