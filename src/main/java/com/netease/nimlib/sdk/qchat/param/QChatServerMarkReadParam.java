package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

/**
 * Marks everything in the given servers read.
 */
public class QChatServerMarkReadParam {

    private final List<Long> serverIds;

    public QChatServerMarkReadParam(List<Long> serverIds) {
        // The list is kept as given; null or empty is not rejected here.
        this.serverIds = serverIds;
    }

    public List<Long> getServerIds() {
        return serverIds;
    }
}
