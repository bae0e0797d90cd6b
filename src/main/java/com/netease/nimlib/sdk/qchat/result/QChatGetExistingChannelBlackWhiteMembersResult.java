package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.util.List;

/**
 * Those of the given members that are on a channel's black or white list.
 */
public class QChatGetExistingChannelBlackWhiteMembersResult {

    private final List<QChatServerMember> members;

    /**
     * The members list is stored as passed, so changes by the caller show through getMembers.
     */
    public QChatGetExistingChannelBlackWhiteMembersResult(List<QChatServerMember> members) {
        this.members = members;
    }

    public List<QChatServerMember> getMembers() {
        return members;
    }
}
