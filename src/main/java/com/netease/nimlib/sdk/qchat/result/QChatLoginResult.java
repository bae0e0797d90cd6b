package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatClient;

import java.util.List;

/**
 * Result of logging in to QChat: this client and the account's other logged-in clients.
 */
public class QChatLoginResult {

    private final QChatClient clientInfo;
    /**
     * Null when the server listed no other client.
     */
    private final List<QChatClient> otherClients;

    /**
     * Both are stored as given. otherClients can be null rather than empty, so check it before
     * iterating.
     */
    public QChatLoginResult(QChatClient clientInfo, List<QChatClient> otherClients) {
        this.clientInfo = clientInfo;
        this.otherClients = otherClients;
    }

    public QChatClient getClientInfo() {
        return clientInfo;
    }

    public List<QChatClient> getOtherClients() {
        return otherClients;
    }
}
