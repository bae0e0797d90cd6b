package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.io.Serializable;

/**
 * Result of revoking a message: the message after the revoke.
 */
public class QChatRevokeMessageResult implements Serializable {

    private final QChatMessage message;

    /**
     * Writing an instance out needs the stored message to be serializable too.
     */
    public QChatRevokeMessageResult(QChatMessage message) {
        this.message = message;
    }

    public QChatMessage getMessage() {
        return message;
    }
}
