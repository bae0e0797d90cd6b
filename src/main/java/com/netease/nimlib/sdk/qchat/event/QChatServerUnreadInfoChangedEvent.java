package com.netease.nimlib.sdk.qchat.event;

import com.netease.nimlib.sdk.qchat.model.QChatServerUnreadInfo;

import java.util.List;

/**
 * The unread counts of some servers have changed; one entry per server, as it is now.
 */
public class QChatServerUnreadInfoChangedEvent {

    private final List<QChatServerUnreadInfo> serverUnreadInfos;

    public QChatServerUnreadInfoChangedEvent(List<QChatServerUnreadInfo> serverUnreadInfos) {
        // The list is kept, not copied, and the getter returns that same list; a change to it by
        // either side shows in the event.
        this.serverUnreadInfos = serverUnreadInfos;
    }

    public List<QChatServerUnreadInfo> getServerUnreadInfos() {
        return serverUnreadInfos;
    }
}
