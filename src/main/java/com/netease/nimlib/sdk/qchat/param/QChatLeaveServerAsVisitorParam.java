package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

/**
 * Leaves servers that were entered as a visitor.
 */
public class QChatLeaveServerAsVisitorParam {

    private final List<Long> serverIds;

    public QChatLeaveServerAsVisitorParam(List<Long> serverIds) {
        this.serverIds = serverIds;
    }

    public List<Long> getServerIds() {
        return serverIds;
    }

    /**
     * At least one server id is needed.
     */
    public boolean isValid() {
        // A null or empty list fails; the ids inside are not checked.
        return serverIds != null && !serverIds.isEmpty();
    }

    @Override
    public String toString() {
        return "QChatLeaveServerAsVisitorParam{serverIds=" + serverIds + "}";
    }
}
