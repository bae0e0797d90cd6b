package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMemberRole;

/**
 * Result of adding a member's own permissions to a channel.
 */
public class QChatAddMemberRoleResult {

    private final QChatMemberRole memberRole;

    /**
     * The member role is stored as passed, with no null check.
     */
    public QChatAddMemberRoleResult(QChatMemberRole memberRole) {
        this.memberRole = memberRole;
    }

    public QChatMemberRole getMemberRole() {
        return memberRole;
    }
}
