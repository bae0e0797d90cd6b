package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryMemberRole;

/**
 * Result of updating a member's own permissions on a channel category.
 */
public class QChatUpdateChannelCategoryMemberRoleResult {

    private final QChatChannelCategoryMemberRole role;

    /**
     * Stores the role as given, with no copy and no null check.
     */
    public QChatUpdateChannelCategoryMemberRoleResult(QChatChannelCategoryMemberRole role) {
        this.role = role;
    }

    public QChatChannelCategoryMemberRole getRole() {
        return role;
    }
}
