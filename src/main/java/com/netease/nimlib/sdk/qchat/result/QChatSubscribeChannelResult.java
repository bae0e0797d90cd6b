package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;
import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;

import java.util.List;

/**
 * Result of subscribing to (or unsubscribing from) channels.
 */
public class QChatSubscribeChannelResult {

    /**
     * Unread info of the subscribed channels.
     */
    private final List<QChatUnreadInfo> unreadInfos;
    /**
     * The channels the operation failed for.
     */
    private final List<QChatChannelIdInfo> failedList;

    /**
     * Both lists are stored as given, not copied. Unread info is per channel, and failures are
     * channel id infos rather than plain ids.
     */
    public QChatSubscribeChannelResult(List<QChatUnreadInfo> unreadInfos, List<QChatChannelIdInfo> failedList) {
        this.unreadInfos = unreadInfos;
        this.failedList = failedList;
    }

    public List<QChatUnreadInfo> getUnreadInfos() {
        return unreadInfos;
    }

    public List<QChatChannelIdInfo> getFailedList() {
        return failedList;
    }
}
