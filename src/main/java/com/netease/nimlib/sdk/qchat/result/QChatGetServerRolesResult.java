package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.List;
import java.util.Set;

/**
 * Result of reading the roles of a server.
 */
public class QChatGetServerRolesResult {

    private final List<QChatServerRole> roles;
    /**
     * Ids of the listed roles that the reply marks as held by the member.
     */
    private final Set<Long> memberRoleIds;

    /**
     * Both collections are stored as given. Whether a role is held is found by looking up its id
     * in memberRoleIds, not in roles.
     */
    public QChatGetServerRolesResult(List<QChatServerRole> roles, Set<Long> memberRoleIds) {
        this.roles = roles;
        this.memberRoleIds = memberRoleIds;
    }

    public List<QChatServerRole> getRoles() {
        return roles;
    }

    public Set<Long> getMemberRoleIds() {
        return memberRoleIds;
    }
}
