package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeType;

import java.util.List;

/**
 * Subscribes every channel of the given servers to one kind of event.
 */
public class QChatSubscribeAllChannelParam {

    private final QChatSubscribeType type;
    private final List<Long> serverIds;

    public QChatSubscribeAllChannelParam(QChatSubscribeType type, List<Long> serverIds) {
        this.type = type;
        this.serverIds = serverIds;
    }

    public QChatSubscribeType getType() {
        return type;
    }

    public List<Long> getServerIds() {
        return serverIds;
    }

    /**
     * The type must be set and at least one server id given.
     */
    public boolean isValid() {
        // Worked values: a set type with an empty list fails, as does a null list; duplicate
        // server ids pass unchanged.
        return type != null && serverIds != null && !serverIds.isEmpty();
    }

    @Override
    public String toString() {
        return "QChatSubscribeAllChannelParam{type=" + type + ", serverIds=" + serverIds + "}";
    }
}
