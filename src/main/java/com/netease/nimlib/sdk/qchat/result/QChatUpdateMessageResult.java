package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.io.Serializable;

/**
 * Result of updating a message: the message after the update.
 */
public class QChatUpdateMessageResult implements Serializable {

    private final QChatMessage message;

    /**
     * Writing an instance out needs the stored message to be serializable too.
     */
    public QChatUpdateMessageResult(QChatMessage message) {
        this.message = message;
    }

    public QChatMessage getMessage() {
        return message;
    }
}
