package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.io.Serializable;

/**
 * The messages a message refers to: the one it replies to and the root of its thread.
 */
public class QChatGetReferMessagesResult implements Serializable {

    /**
     * Null when not asked for or not found.
     */
    private final QChatMessage replyMessage;
    /**
     * Null when not asked for or not found.
     */
    private final QChatMessage threadMessage;

    /**
     * Either message may be null and is stored as given; writing an instance out needs any
     * non-null message to be serializable too.
     */
    public QChatGetReferMessagesResult(QChatMessage replyMessage, QChatMessage threadMessage) {
        this.replyMessage = replyMessage;
        this.threadMessage = threadMessage;
    }

    public QChatMessage getReplyMessage() {
        return replyMessage;
    }

    public QChatMessage getThreadMessage() {
        return threadMessage;
    }
}
