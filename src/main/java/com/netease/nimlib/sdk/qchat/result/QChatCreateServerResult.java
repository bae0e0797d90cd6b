package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServer;

/**
 * Result of creating a server: the server as created.
 */
public class QChatCreateServerResult {

    private final QChatServer server;

    /**
     * No null check: getServer returns exactly what the caller passed.
     */
    public QChatCreateServerResult(QChatServer server) {
        this.server = server;
    }

    public QChatServer getServer() {
        return server;
    }
}
