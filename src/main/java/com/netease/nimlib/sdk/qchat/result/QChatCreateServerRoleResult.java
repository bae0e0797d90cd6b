package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

/**
 * Result of creating a server role: the role as created.
 */
public class QChatCreateServerRoleResult {

    private final QChatServerRole role;

    /**
     * No null check: getRole returns exactly what the caller passed.
     */
    public QChatCreateServerRoleResult(QChatServerRole role) {
        this.role = role;
    }

    public QChatServerRole getRole() {
        return role;
    }
}
