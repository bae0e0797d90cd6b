package com.netease.nimlib.sdk.qchat.enums;

/**
 * The kind of a system notification. Raw types of 101 and above are typing events and have no
 * constant here.
 */
public enum QChatSystemNotificationType {
    /**
     * A notification sent by a client.
     */
    CUSTOM(100);

    private final int value;

    QChatSystemNotificationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static QChatSystemNotificationType typeOfValue(int value) {
        // Only 100 maps; typing types from 101 and any other raw type return null, so keep the raw
        // number to tell them apart.
        for (QChatSystemNotificationType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
