/*
 * Holds the channel members a search found, in a list copied at construction.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel members found by a search.
 */
public class QChatSearchChannelMembersResult {

    private final List<QChatChannelMember> members;

    public QChatSearchChannelMembersResult(List<? extends QChatChannelMember> members) {
        // Null stays null; otherwise the copy keeps later changes to the caller's list out of this
        // result.
        this.members = members == null ? null : new ArrayList<QChatChannelMember>(members);
    }

    public List<QChatChannelMember> getMembers() {
        return members;
    }
}
