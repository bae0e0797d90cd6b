package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

/**
 * The attachment of a notification message, which the server writes: its type and its JSON as
 * received.
 */
public class NotificationAttachment implements MsgAttachment {

    private final NotificationType type;

    private final String json;

    public NotificationAttachment(NotificationType type, String json) {
        this.type = type;
        this.json = json;
    }

    public NotificationType getType() {
        return type;
    }

    @Override
    public String toJson(boolean send) {
        // Returns the received JSON unchanged for both values of send, since the server wrote it.
        return json;
    }
}
