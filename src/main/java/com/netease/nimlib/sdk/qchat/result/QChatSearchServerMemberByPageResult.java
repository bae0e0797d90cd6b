/*
 * Holds the server members a search found, in a list copied at construction.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Server members found by a search.
 */
public class QChatSearchServerMemberByPageResult {

    private final List<QChatServerMember> members;

    public QChatSearchServerMemberByPageResult(List<? extends QChatServerMember> members) {
        // Null stays null; otherwise the copy keeps later changes to the caller's list out of this
        // result.
        this.members = members == null ? null : new ArrayList<QChatServerMember>(members);
    }

    public List<QChatServerMember> getMembers() {
        return members;
    }
}
