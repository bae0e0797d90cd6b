package com.netease.nimlib.sdk.qchat.enums;

/**
 * Who may see a channel or a category: every server member, or only those let in.
 */
public enum QChatChannelMode {
    PUBLIC(0),
    PRIVATE(1);

    private final int value;

    QChatChannelMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static QChatChannelMode typeOfValue(int value) {
        // values() returns a fresh copy on each call, so every lookup allocates; an unknown number
        // gives null, which callers must check.
        for (QChatChannelMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
