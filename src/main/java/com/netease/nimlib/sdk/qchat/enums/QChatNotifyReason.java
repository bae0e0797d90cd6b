package com.netease.nimlib.sdk.qchat.enums;

/**
 * Why a message reached this client: sent to every member, or because of a subscription.
 */
public enum QChatNotifyReason {
    NOTIFY_ALL(0),
    NOTIFY_SUBSCRIBE(1);

    private final int value;

    QChatNotifyReason(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static QChatNotifyReason typeOfValue(int value) {
        // 0 and 1 map; any other reason number returns null rather than NOTIFY_ALL, even though
        // NOTIFY_ALL has the value 0.
        for (QChatNotifyReason item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
