package com.netease.nimlib.sdk.qchat.result;

import java.util.List;

/**
 * Result of removing accounts from a server role: the two account lists of the reply.
 */
public class QChatRemoveMembersFromServerRoleResult {

    private final List<String> accountIds;
    private final List<String> targetIds;

    /**
     * Both lists are kept as given and in the order passed; the constructor neither compares nor
     * relates them.
     */
    public QChatRemoveMembersFromServerRoleResult(List<String> accountIds, List<String> targetIds) {
        this.accountIds = accountIds;
        this.targetIds = targetIds;
    }

    public List<String> getAccountIds() {
        return accountIds;
    }

    public List<String> getTargetIds() {
        return targetIds;
    }
}
