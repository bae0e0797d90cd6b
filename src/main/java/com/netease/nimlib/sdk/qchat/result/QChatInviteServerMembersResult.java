package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.qchat.model.InviteServerMemberInfo;

import java.util.List;

/**
 * Result of inviting users to a server.
 */
public class QChatInviteServerMembersResult {

    /**
     * Accounts the invite could not be applied to.
     */
    private final List<String> failedAccids;
    /**
     * Accounts that are not allowed to join.
     */
    private final List<String> bannedAccids;
    /**
     * Null when the reply carried no invite info.
     */
    private final InviteServerMemberInfo inviteServerMemberInfo;

    /**
     * Both account lists and the invite info are stored as given, not copied. A null in any of
     * them reaches the getters unchanged, and the info is null when the reply had none.
     */
    public QChatInviteServerMembersResult(List<String> failedAccids, List<String> bannedAccids, InviteServerMemberInfo inviteServerMemberInfo) {
        this.failedAccids = failedAccids;
        this.bannedAccids = bannedAccids;
        this.inviteServerMemberInfo = inviteServerMemberInfo;
    }

    public List<String> getFailedAccids() {
        return failedAccids;
    }

    public List<String> getBannedAccids() {
        return bannedAccids;
    }

    public InviteServerMemberInfo getInviteServerMemberInfo() {
        return inviteServerMemberInfo;
    }
}
