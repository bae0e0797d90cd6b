package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.util.CollectionUtils;

import java.util.List;

/**
 * Parameters of entering servers as a visitor; at least one server id is needed.
 */
public class QChatEnterServerAsVisitorParam {

    private final List<Long> serverIds;

    public QChatEnterServerAsVisitorParam(List<Long> serverIds) {
        this.serverIds = serverIds;
    }

    public List<Long> getServerIds() {
        return serverIds;
    }

    /**
     * This is valid only when CollectionUtils.isEmpty does not report the id list as empty.
     */
    public boolean isValid() {
        return !CollectionUtils.isEmpty(serverIds);
    }
}
