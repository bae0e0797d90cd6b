package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServer;

/**
 * Result of updating a server: the server after the update.
 */
public class QChatUpdateServerResult {

    private final QChatServer server;

    /**
     * Stores the server as given, with no copy or null check.
     */
    public QChatUpdateServerResult(QChatServer server) {
        this.server = server;
    }

    public QChatServer getServer() {
        return server;
    }
}
