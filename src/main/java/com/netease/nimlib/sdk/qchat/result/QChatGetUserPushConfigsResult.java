package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatUserPushConfig;

import java.util.List;

/**
 * Result of reading the user's push configs (of servers, channels or channel categories).
 */
public class QChatGetUserPushConfigsResult {

    private final List<QChatUserPushConfig> userPushConfigs;

    /**
     * Stores the list as given; a null list is not turned into an empty one.
     */
    public QChatGetUserPushConfigsResult(List<QChatUserPushConfig> userPushConfigs) {
        this.userPushConfigs = userPushConfigs;
    }

    public List<QChatUserPushConfig> getUserPushConfigs() {
        return userPushConfigs;
    }
}
