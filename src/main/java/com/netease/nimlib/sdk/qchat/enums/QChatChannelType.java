package com.netease.nimlib.sdk.qchat.enums;

/**
 * The kind of a channel.
 */
public enum QChatChannelType {
    /**
     * A channel for messages, and the default kind.
     */
    MessageChannel(0),
    /**
     * A channel for audio and video rooms.
     */
    RTCChannel(1);

    private final int value;

    QChatChannelType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static QChatChannelType typeOfValue(int value) {
        // Only 0 and 1 map; any other number returns null, and a switch on that null throws
        // NullPointerException.
        for (QChatChannelType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
