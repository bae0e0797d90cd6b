package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

/**
 * Result of updating one's own member info in a server: the member after the update.
 */
public class QChatUpdateMyMemberInfoResult {

    private final QChatServerMember member;

    /**
     * Stores the member as given, with no copy and no null check.
     */
    public QChatUpdateMyMemberInfoResult(QChatServerMember member) {
        this.member = member;
    }

    public QChatServerMember getMember() {
        return member;
    }
}
