package com.netease.nimlib.qchat.model;

/**
 * The logged-in account's member state: whether it is offline, and whether it was updated since it
 * was last read.
 */
public class QChatLoginMember {

    private final boolean offline;
    private boolean updated;

    public QChatLoginMember(boolean offline) {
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
