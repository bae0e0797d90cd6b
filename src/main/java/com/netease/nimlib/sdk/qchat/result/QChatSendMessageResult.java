package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

/**
 * Result of sending a message: the message as the server stored it.
 */
public class QChatSendMessageResult {

    private final QChatMessage sentMessage;

    /**
     * Stores the message as given, with no copy and no null check.
     */
    public QChatSendMessageResult(QChatMessage sentMessage) {
        this.sentMessage = sentMessage;
    }

    public QChatMessage getSentMessage() {
        return sentMessage;
    }
}
