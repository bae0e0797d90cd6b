/*
 * The account list is kept by reference and not checked for null, emptiness or duplicates; the
 * server id is a primitive fixed in the constructor.
 */
package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

/**
 * Kicks accounts out of a server.
 */
public class QChatKickServerMembersParam {

    private final long serverId;
    private final List<String> accids;

    public QChatKickServerMembersParam(long serverId, List<String> accids) {
        this.serverId = serverId;
        this.accids = accids;
    }

    public long getServerId() {
        return serverId;
    }

    public List<String> getAccids() {
        return accids;
    }
}
