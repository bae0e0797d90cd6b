package com.netease.nimlib.sdk.qchat.result;

import java.util.List;

/**
 * Result of subscribing to (or unsubscribing from) servers as a visitor.
 */
public class QChatSubscribeServerAsVisitorResult {

    /**
     * The server ids listed in the reply.
     */
    private final List<Long> failedList;

    /**
     * Stored as given, not copied; null stays null.
     */
    public QChatSubscribeServerAsVisitorResult(List<Long> failedList) {
        this.failedList = failedList;
    }

    public List<Long> getFailedList() {
        return failedList;
    }
}
