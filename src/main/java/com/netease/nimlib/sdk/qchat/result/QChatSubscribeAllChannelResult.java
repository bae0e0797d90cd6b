package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;

import java.util.List;

/**
 * Result of subscribing to all channels of servers.
 */
public class QChatSubscribeAllChannelResult {

    /**
     * Unread info of the subscribed channels.
     */
    private final List<QChatUnreadInfo> unreadInfos;
    /**
     * Ids of the servers the subscription failed for.
     */
    private final List<Long> failedList;

    /**
     * Both lists are stored as given, not copied. unreadInfos are channels while failedList holds
     * server ids.
     */
    public QChatSubscribeAllChannelResult(List<QChatUnreadInfo> unreadInfos, List<Long> failedList) {
        this.unreadInfos = unreadInfos;
        this.failedList = failedList;
    }

    public List<QChatUnreadInfo> getUnreadInfos() {
        return unreadInfos;
    }

    public List<Long> getFailedList() {
        return failedList;
    }
}
