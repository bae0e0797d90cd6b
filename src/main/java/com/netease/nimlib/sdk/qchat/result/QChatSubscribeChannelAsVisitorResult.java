package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;

import java.util.List;

/**
 * Result of subscribing to (or unsubscribing from) channels as a visitor.
 */
public class QChatSubscribeChannelAsVisitorResult {

    /**
     * The channels listed in the reply.
     */
    private final List<QChatChannelIdInfo> failedList;

    /**
     * Stored as given, not copied; a null list stays null.
     */
    public QChatSubscribeChannelAsVisitorResult(List<QChatChannelIdInfo> failedList) {
        this.failedList = failedList;
    }

    public List<QChatChannelIdInfo> getFailedList() {
        return failedList;
    }
}
