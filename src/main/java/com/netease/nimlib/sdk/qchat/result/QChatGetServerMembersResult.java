package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.util.List;

/**
 * Result of looking up server members by server id and account.
 */
public class QChatGetServerMembersResult {

    private final List<QChatServerMember> serverMembers;

    /**
     * The list is stored as given, not copied, and null stays null.
     */
    public QChatGetServerMembersResult(List<QChatServerMember> serverMembers) {
        this.serverMembers = serverMembers;
    }

    public List<QChatServerMember> getServerMembers() {
        return serverMembers;
    }
}
