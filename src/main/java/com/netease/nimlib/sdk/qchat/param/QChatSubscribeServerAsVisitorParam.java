package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeOperateType;

import java.util.List;

/**
 * Subscribes or unsubscribes servers as a visitor.
 */
public class QChatSubscribeServerAsVisitorParam {

    private final QChatSubscribeOperateType operateType;
    /**
     * Ids are boxed Long, so the list can hold null entries.
     */
    private final List<Long> serverIds;

    /**
     * The list is stored as given; changes the caller makes later are seen here.
     */
    public QChatSubscribeServerAsVisitorParam(QChatSubscribeOperateType operateType, List<Long> serverIds) {
        this.operateType = operateType;
        this.serverIds = serverIds;
    }

    public QChatSubscribeOperateType getOperateType() {
        return operateType;
    }

    public List<Long> getServerIds() {
        return serverIds;
    }

    /**
     * The operate type must be set and at least one server id given.
     */
    public boolean isValid() {
        // Only the list itself is checked: a null or empty list fails, but its elements are not
        // looked at.
        return operateType != null && serverIds != null && !serverIds.isEmpty();
    }

    @Override
    public String toString() {
        return "QChatSubscribeServerAsVisitorParam{operateType=" + operateType + ", serverIds=" + serverIds + "}";
    }
}
