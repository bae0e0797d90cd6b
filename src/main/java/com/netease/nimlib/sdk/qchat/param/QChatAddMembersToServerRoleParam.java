/*
 * Immutable holder of a server id, a role id and a list of account ids. Only the references are
 * final; the list's contents are not locked.
 */
package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

/**
 * Parameters of adding members to a server role.
 */
public class QChatAddMembersToServerRoleParam {

    private final long serverId;
    private final long roleId;
    private final List<String> accids;

    public QChatAddMembersToServerRoleParam(long serverId, long roleId, List<String> accids) {
        this.serverId = serverId;
        this.roleId = roleId;
        // Keeps the caller's list reference and makes no copy, so later changes the caller makes
        // to that list show through getAccids.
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
