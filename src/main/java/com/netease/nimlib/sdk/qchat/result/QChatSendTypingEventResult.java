package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatTypingEvent;

/**
 * Result of sending a typing event: the event as sent.
 */
public class QChatSendTypingEventResult {

    private final QChatTypingEvent typingEvent;

    /**
     * Stores the event as given, with no copy and no null check.
     */
    public QChatSendTypingEventResult(QChatTypingEvent typingEvent) {
        this.typingEvent = typingEvent;
    }

    public QChatTypingEvent getTypingEvent() {
        return typingEvent;
    }
}
