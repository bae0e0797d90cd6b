/*
 * Carries the id of the server to delete, fixed when the object is built.
 */
package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of deleting a server.
 */
public class QChatDeleteServerParam {

    private final long serverId;

    public QChatDeleteServerParam(long serverId) {
        this.serverId = serverId;
    }

    public long getServerId() {
        return serverId;
    }
}
