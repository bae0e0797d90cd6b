package com.netease.nimlib.sdk.qchat.result;

import java.util.Map;

/**
 * Result of reordering server roles: the priority of each role, by role id.
 */
public class QChatUpdateServerRolePrioritiesResult {

    private final Map<Long, Long> rolePriorities;

    public QChatUpdateServerRolePrioritiesResult(Map<Long, Long> rolePriorities) {
        this.rolePriorities = rolePriorities;
    }

    /**
     * Keys and values are boxed Long, so a role id absent from the map gives null, not zero.
     */
    public Map<Long, Long> getRolePriorities() {
        return rolePriorities;
    }
}
