package com.netease.nimlib.sdk.qchat.event;

import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;

import java.util.List;

/**
 * The unread state of some channels has changed; one entry per channel, as it is now.
 */
public class QChatUnreadInfoChangedEvent {

    private final List<QChatUnreadInfo> unreadInfos;

    /**
     * The list is kept as passed, not copied, so later changes to it show through the getter.
     */
    public QChatUnreadInfoChangedEvent(List<QChatUnreadInfo> unreadInfos) {
        this.unreadInfos = unreadInfos;
    }

    public List<QChatUnreadInfo> getUnreadInfos() {
        return unreadInfos;
    }
}
