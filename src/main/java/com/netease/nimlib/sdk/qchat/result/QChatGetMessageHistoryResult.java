/*
 * Holds one batch of a channel's history messages in a final list that the getter returns exactly
 * as the constructor received it.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.util.List;

/**
 * Messages of a channel's history.
 */
public class QChatGetMessageHistoryResult {

    private final List<QChatMessage> messages;

    public QChatGetMessageHistoryResult(List<QChatMessage> messages) {
        this.messages = messages;
    }

    public List<QChatMessage> getMessages() {
        return messages;
    }
}
