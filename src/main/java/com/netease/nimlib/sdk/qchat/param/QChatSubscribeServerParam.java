/*
 * Holds a server subscription request: the event type, the subscribe-or-unsubscribe operation and
 * the server ids, all fixed at construction. The class has no isValid or toString, so the getters
 * return null or empty inputs unchanged.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeType;

import java.util.List;

/**
 * Subscribes or unsubscribes servers to one kind of event.
 */
public class QChatSubscribeServerParam {

    private final QChatSubscribeType type;
    private final QChatSubscribeOperateType operateType;
    private final List<Long> serverIds;

    public QChatSubscribeServerParam(QChatSubscribeType type, QChatSubscribeOperateType operateType, List<Long> serverIds) {
        this.type = type;
        this.operateType = operateType;
        // Kept by reference, not copied.
        this.serverIds = serverIds;
    }

    public QChatSubscribeType getType() {
        return type;
    }

    public QChatSubscribeOperateType getOperateType() {
        return operateType;
    }

    public List<Long> getServerIds() {
        return serverIds;
    }
}
