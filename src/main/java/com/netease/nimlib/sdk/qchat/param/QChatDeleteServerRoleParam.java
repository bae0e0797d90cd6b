/*
 * Carries the pair that names a server role to delete: the server and the role id within it, both
 * fixed at construction.
 */
package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of deleting a server role.
 */
public class QChatDeleteServerRoleParam {

    private final long serverId;
    private final long roleId;

    public QChatDeleteServerRoleParam(long serverId, long roleId) {
        this.serverId = serverId;
        this.roleId = roleId;
    }

    public long getServerId() {
        return serverId;
    }

    public long getRoleId() {
        return roleId;
    }
}
