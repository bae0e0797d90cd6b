package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMemberRole;

import java.util.List;

/**
 * The members with their own permissions on a channel.
 */
public class QChatGetMemberRolesResult {

    private final List<QChatMemberRole> memberRoles;

    /**
     * The list is stored as passed, with no copy and no null check.
     */
    public QChatGetMemberRolesResult(List<QChatMemberRole> memberRoles) {
        this.memberRoles = memberRoles;
    }

    public List<QChatMemberRole> getMemberRoles() {
        return memberRoles;
    }
}
