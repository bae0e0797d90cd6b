package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

/**
 * Asks for the user's push configs of the given servers.
 */
public class QChatGetUserServerPushConfigsParam {

    private final List<Long> serverIdList;

    /**
     * Kept by reference.
     */
    public QChatGetUserServerPushConfigsParam(List<Long> serverIdList) {
        this.serverIdList = serverIdList;
    }

    public List<Long> getServerIdList() {
        return serverIdList;
    }

    /**
     * At least one server id is needed.
     */
    public boolean isValid() {
        // A null or empty list fails; the ids themselves are not checked, so zero passes.
        return serverIdList != null && !serverIdList.isEmpty();
    }

    @Override
    public String toString() {
        return "QChatGetUserServerPushConfigsParam{serverIdList=" + serverIdList + "}";
    }
}
