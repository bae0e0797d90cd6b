package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryMemberRole;

/**
 * Result of adding a member's own permissions to a channel category.
 */
public class QChatAddChannelCategoryMemberRoleResult {

    private final QChatChannelCategoryMemberRole role;

    /**
     * The role is kept as passed, with no null check, so getRole may return null.
     */
    public QChatAddChannelCategoryMemberRoleResult(QChatChannelCategoryMemberRole role) {
        this.role = role;
    }

    public QChatChannelCategoryMemberRole getRole() {
        return role;
    }
}
