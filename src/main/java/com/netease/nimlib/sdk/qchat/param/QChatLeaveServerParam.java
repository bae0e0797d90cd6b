/*
 * Holds only a primitive server id, fixed at construction and never range-checked.
 */
package com.netease.nimlib.sdk.qchat.param;

/**
 * Leaves a server.
 */
public class QChatLeaveServerParam {

    private final long serverId;

    public QChatLeaveServerParam(long serverId) {
        this.serverId = serverId;
    }

    public long getServerId() {
        return serverId;
    }
}
