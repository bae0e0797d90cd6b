package com.netease.nimlib.sdk.qchat.result;

import java.util.List;

/**
 * Result of entering servers as a visitor.
 */
public class QChatEnterServerAsVisitorResult {

    /**
     * Ids of the servers that could not be entered.
     */
    private final List<Long> failedList;

    /**
     * The list is kept as passed, so it may be null as well as empty.
     */
    public QChatEnterServerAsVisitorResult(List<Long> failedList) {
        this.failedList = failedList;
    }

    public List<Long> getFailedList() {
        return failedList;
    }
}
