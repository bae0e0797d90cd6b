package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMemberRole;

/**
 * Result of updating a member's own permissions on a channel.
 */
public class QChatUpdateMemberRoleResult {

    private final QChatMemberRole memberRole;

    /**
     * Stores the member role as given, with no copy and no null check.
     */
    public QChatUpdateMemberRoleResult(QChatMemberRole memberRole) {
        this.memberRole = memberRole;
    }

    public QChatMemberRole getMemberRole() {
        return memberRole;
    }
}
