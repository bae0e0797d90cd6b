package com.netease.nimlib.sdk.qchat.enums;

/**
 * Whether a channel keeps its permission settings in step with its category.
 */
public enum QChatChannelSyncMode {
    /**
     * The channel keeps its own settings.
     */
    NONE(0),
    /**
     * The channel follows the settings of its category.
     */
    SYNC(1);

    /**
     * NONE is 0, yet a number matching neither constant yields null from typeOfValue rather than
     * falling back to NONE.
     */
    private final int value;

    QChatChannelSyncMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static QChatChannelSyncMode typeOfValue(int value) {
        for (QChatChannelSyncMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
