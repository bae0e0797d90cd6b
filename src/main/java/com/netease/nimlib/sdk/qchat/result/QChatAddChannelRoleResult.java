package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelRole;

/**
 * Result of adding a server role to a channel: the channel role as created.
 */
public class QChatAddChannelRoleResult {

    private final QChatChannelRole role;

    /**
     * No null check: whatever role the caller passes is what getRole returns.
     */
    public QChatAddChannelRoleResult(QChatChannelRole role) {
        this.role = role;
    }

    public QChatChannelRole getRole() {
        return role;
    }
}
