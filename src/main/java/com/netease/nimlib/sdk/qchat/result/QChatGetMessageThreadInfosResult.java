/*
 * Maps each message uuid to its thread info in one final field; the constructor stores the given
 * map and the getter returns that same map without copying it.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessageThreadInfo;

import java.util.Map;

/**
 * Thread info of the given messages, by message uuid.
 */
public class QChatGetMessageThreadInfosResult {

    private final Map<String, QChatMessageThreadInfo> messageThreadInfoMap;

    public QChatGetMessageThreadInfosResult(Map<String, QChatMessageThreadInfo> messageThreadInfoMap) {
        this.messageThreadInfoMap = messageThreadInfoMap;
    }

    public Map<String, QChatMessageThreadInfo> getMessageThreadInfoMap() {
        return messageThreadInfoMap;
    }
}
