package com.netease.nimlib.sdk.qchat.result;

import java.util.List;

/**
 * Result of adding accounts to a server role.
 */
public class QChatAddMembersToServerRoleResult {

    /**
     * Accounts added to the role.
     */
    private final List<String> memberIds;
    /**
     * Accounts that could not be added.
     */
    private final List<String> failedMemberIds;

    /**
     * Both lists are kept as passed, not copied, so later changes by the caller show through.
     * Nothing checks that the two lists are disjoint.
     */
    public QChatAddMembersToServerRoleResult(List<String> memberIds, List<String> failedMemberIds) {
        this.memberIds = memberIds;
        this.failedMemberIds = failedMemberIds;
    }

    public List<String> getMemberIds() {
        return memberIds;
    }

    public List<String> getFailedMemberIds() {
        return failedMemberIds;
    }
}
