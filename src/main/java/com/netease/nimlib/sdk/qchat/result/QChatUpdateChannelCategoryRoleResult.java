package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryRole;

/**
 * Result of updating a channel category role: the role after the update.
 */
public class QChatUpdateChannelCategoryRoleResult {

    private final QChatChannelCategoryRole role;

    /**
     * Stores the role as given, with no copy and no null check.
     */
    public QChatUpdateChannelCategoryRoleResult(QChatChannelCategoryRole role) {
        this.role = role;
    }

    public QChatChannelCategoryRole getRole() {
        return role;
    }
}
