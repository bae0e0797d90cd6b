package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.io.Serializable;

/**
 * Result of deleting a message: the message after the delete.
 */
public class QChatDeleteMessageResult implements Serializable {

    private final QChatMessage message;

    /**
     * Serializing this result succeeds only if the held message object is itself serializable.
     */
    public QChatDeleteMessageResult(QChatMessage message) {
        this.message = message;
    }

    public QChatMessage getMessage() {
        return message;
    }
}
