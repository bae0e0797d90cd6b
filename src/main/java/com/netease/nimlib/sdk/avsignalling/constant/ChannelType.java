package com.netease.nimlib.sdk.avsignalling.constant;

/**
 * The kind of a signalling channel, given when it is created.
 */
public enum ChannelType {
    AUDIO(1),
    VIDEO(2),
    CUSTOM(3);

    private final int value;

    ChannelType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The type of the value; null for an unknown value.
     */
    public static ChannelType typeOfValue(int value) {
        // A value other than 1, 2 or 3 gives null, so callers must handle null.
        for (ChannelType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
