/*
 * Holds the outcome of marking servers read: the server ids that succeeded, those that failed, and
 * the read time, all stored as passed.
 */
package com.netease.nimlib.sdk.qchat.result;

import java.util.List;

/**
 * Result of marking servers read.
 */
public class QChatServerMarkReadResult {

    /**
     * Both lists are kept as the same references the constructor received, with no copy, so they
     * can be null or change along with the caller's lists.
     */
    private final List<Long> successServerIds;
    private final List<Long> failedServerIds;
    /**
     * The time up to which the servers count as read.
     */
    private final long ackTimestamp;

    public QChatServerMarkReadResult(List<Long> successServerIds, List<Long> failedServerIds, long ackTimestamp) {
        this.successServerIds = successServerIds;
        this.failedServerIds = failedServerIds;
        this.ackTimestamp = ackTimestamp;
    }

    public List<Long> getSuccessServerIds() {
        return successServerIds;
    }

    public List<Long> getFailedServerIds() {
        return failedServerIds;
    }

    public long getAckTimestamp() {
        return ackTimestamp;
    }
}
