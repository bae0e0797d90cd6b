package com.netease.nimlib.sdk.qchat.result;

import java.util.List;

/**
 * Result of subscribing to (or unsubscribing from) servers.
 */
public class QChatSubscribeServerResult {

    /**
     * Ids of the servers the operation failed for.
     */
    private final List<Long> failedList;

    /**
     * Stored as given, not copied; null stays null.
     */
    public QChatSubscribeServerResult(List<Long> failedList) {
        this.failedList = failedList;
    }

    public List<Long> getFailedList() {
        return failedList;
    }
}
