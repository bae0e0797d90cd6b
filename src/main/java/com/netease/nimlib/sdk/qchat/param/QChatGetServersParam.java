package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

/**
 * Asks for the servers with the given ids.
 */
public class QChatGetServersParam {

    private final List<Long> serverIds;

    /**
     * Kept as passed; null is not rejected.
     */
    public QChatGetServersParam(List<Long> serverIds) {
        this.serverIds = serverIds;
    }

    public List<Long> getServerIds() {
        return serverIds;
    }
}
