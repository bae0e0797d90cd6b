package com.netease.nimlib.sdk.qchat.enums;

/**
 * Whether visitors see a channel.
 */
public enum QChatVisitorMode {
    VISIBLE(0),
    INVISIBLE(1),
    /**
     * Visible when the channel is public, as its view mode says; the default.
     */
    FOLLOW(2);

    private final int value;

    QChatVisitorMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or FOLLOW, the default, when none has it.
     */
    public static QChatVisitorMode typeOfValue(int value) {
        // Every number yields a non-null mode, so callers cannot tell an unknown value from a real
        // FOLLOW.
        for (QChatVisitorMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return FOLLOW;
    }
}
