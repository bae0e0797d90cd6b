/*
 * Groups a thread's root message, the thread's info and the messages in it, each in its own final
 * field. The constructor takes them in that order and stores them as given, and each getter
 * returns one of them.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessageThreadInfo;

import java.util.List;

/**
 * The messages of a thread.
 */
public class QChatGetThreadMessagesResult {

    /**
     * The root message of the thread.
     */
    private final QChatMessage threadMessage;
    private final QChatMessageThreadInfo threadInfo;
    private final List<QChatMessage> messages;

    /**
     * No argument is checked, so any of the three may be null and is then returned as null.
     */
    public QChatGetThreadMessagesResult(QChatMessage threadMessage, QChatMessageThreadInfo threadInfo, List<QChatMessage> messages) {
        this.threadMessage = threadMessage;
        this.threadInfo = threadInfo;
        this.messages = messages;
    }

    public QChatMessage getThreadMessage() {
        return threadMessage;
    }

    public QChatMessageThreadInfo getThreadInfo() {
        return threadInfo;
    }

    public List<QChatMessage> getMessages() {
        return messages;
    }
}
