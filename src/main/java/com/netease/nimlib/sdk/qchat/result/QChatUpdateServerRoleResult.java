package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

/**
 * Result of updating a server role: the role after the update.
 */
public class QChatUpdateServerRoleResult {

    private final QChatServerRole role;

    /**
     * Stores the role as given, with no copy or null check.
     */
    public QChatUpdateServerRoleResult(QChatServerRole role) {
        this.role = role;
    }

    public QChatServerRole getRole() {
        return role;
    }
}
