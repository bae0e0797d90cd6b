/*
 * Wraps the members of a server role in one final list set by the constructor; a null or empty
 * list passes through unchanged.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRoleMember;

import java.util.List;

/**
 * The members of a server role.
 */
public class QChatGetMembersFromServerRoleResult {

    private final List<QChatServerRoleMember> roleMembers;

    public QChatGetMembersFromServerRoleResult(List<QChatServerRoleMember> roleMembers) {
        this.roleMembers = roleMembers;
    }

    public List<QChatServerRoleMember> getRoleMembers() {
        return roleMembers;
    }
}
