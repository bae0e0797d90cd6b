/*
 * Holds the message to send and the message it answers, both fixed at construction, plus a resend
 * flag that may change afterwards.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

/**
 * Sends a message as a reply to another message of the same channel.
 */
public class QChatReplyMessageParam {

    private final QChatMessage message;
    private final QChatMessage replyMessage;
    /**
     * Primitive, so it is false until setResend is called.
     */
    private boolean resend;

    public QChatReplyMessageParam(QChatMessage message, QChatMessage replyMessage) {
        this.message = message;
        this.replyMessage = replyMessage;
    }

    public QChatMessage getMessage() {
        return message;
    }

    public QChatMessage getReplyMessage() {
        return replyMessage;
    }

    public boolean isResend() {
        return resend;
    }

    public void setResend(boolean resend) {
        this.resend = resend;
    }
}
