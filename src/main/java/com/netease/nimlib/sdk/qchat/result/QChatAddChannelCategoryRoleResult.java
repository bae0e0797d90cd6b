package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryRole;

/**
 * Result of adding a server role to a channel category.
 */
public class QChatAddChannelCategoryRoleResult {

    private final QChatChannelCategoryRole role;

    /**
     * Holds the category role as passed; a null from the caller reaches getRole unchanged.
     */
    public QChatAddChannelCategoryRoleResult(QChatChannelCategoryRole role) {
        this.role = role;
    }

    public QChatChannelCategoryRole getRole() {
        return role;
    }
}
