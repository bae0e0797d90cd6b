package com.netease.nimlib.sdk.qchat.result;

import java.util.List;

/**
 * Result of leaving servers as a visitor.
 */
public class QChatLeaveServerAsVisitorResult {

    /**
     * Ids of the servers that could not be left.
     */
    private final List<Long> failedList;

    /**
     * Stored as given; a null list is not turned into an empty one.
     */
    public QChatLeaveServerAsVisitorResult(List<Long> failedList) {
        this.failedList = failedList;
    }

    public List<Long> getFailedList() {
        return failedList;
    }
}
