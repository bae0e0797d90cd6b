package com.netease.nimlib.sdk.qchat.enums;

/**
 * The level a user's push config is set on. The values are the kinds the push config update
 * request sends: 1 channel, 2 server, 3 category.
 */
public enum QChatDimension {
    CHANNEL(1),
    SERVER(2),
    CHANNEL_CATEGORY(3);

    private final int value;

    QChatDimension(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static QChatDimension typeOfValue(int value) {
        // A kind of 0 or above 3 maps to null; the numbering does not follow the nesting of
        // channel, category and server.
        for (QChatDimension item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
