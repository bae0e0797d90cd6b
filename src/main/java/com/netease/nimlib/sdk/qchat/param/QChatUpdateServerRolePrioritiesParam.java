package com.netease.nimlib.sdk.qchat.param;

import java.util.Map;

/**
 * Sets the priorities of a server's roles, as role id to priority. The map must not be null.
 */
public class QChatUpdateServerRolePrioritiesParam {

    private final long serverId;
    /**
     * The map is keyed by role id, so a role can appear only once. The map is stored by reference,
     * and null is not checked here.
     */
    private final Map<Long, Long> roleIdPriorityMap;

    public QChatUpdateServerRolePrioritiesParam(long serverId, Map<Long, Long> roleIdPriorityMap) {
        this.serverId = serverId;
        this.roleIdPriorityMap = roleIdPriorityMap;
    }

    public long getServerId() {
        return serverId;
    }

    public Map<Long, Long> getRoleIdPriorityMap() {
        return roleIdPriorityMap;
    }

    @Override
    public String toString() {
        // This prints the map with its own toString, for example "{11=1, 12=2}".
        return "QChatUpdateServerRolePrioritiesParam{serverId=" + serverId + ", roleIdPriorityMap=" + roleIdPriorityMap + "}";
    }
}
