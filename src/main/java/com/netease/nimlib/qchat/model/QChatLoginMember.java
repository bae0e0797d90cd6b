package com.netease.nimlib.qchat.model;

import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.qchat.event.QChatStatusChangeEvent;

/**
 * The logged-in account's member state: whether it is offline, and whether it was updated since it
 * was last read. As a status change its status is UNLOGIN when offline, LOGINED otherwise.
 */
public class QChatLoginMember extends QChatStatusChangeEvent {

    private final boolean offline;
    /**
     * This starts false and only setUpdated changes it.
     */
    private boolean updated;

    public QChatLoginMember(boolean offline) {
        // The status is fixed here from offline. Changing updated later does not touch it.
        super(offline ? StatusCode.UNLOGIN : StatusCode.LOGINED);
        this.offline = offline;
    }

    public boolean isOffline() {
        return offline;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    @Override
    public String toString() {
        return "QChatLoginMember{offline=" + offline + ", updated=" + updated + '}';
    }
}
