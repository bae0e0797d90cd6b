/*
 * Holds one message reference set in the constructor; it is neither copied nor checked, so a null
 * message passes through.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

/**
 * Sends an earlier message again.
 */
public class QChatResendMessageParam {

    private final QChatMessage message;

    public QChatResendMessageParam(QChatMessage message) {
        this.message = message;
    }

    public QChatMessage getMessage() {
        return message;
    }
}
