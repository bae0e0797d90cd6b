package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelRole;

/**
 * Result of updating a channel role: the role after the update.
 */
public class QChatUpdateChannelRoleResult {

    private final QChatChannelRole role;

    /**
     * Stores the role as given, with no copy or null check.
     */
    public QChatUpdateChannelRoleResult(QChatChannelRole role) {
        this.role = role;
    }

    public QChatChannelRole getRole() {
        return role;
    }
}
