package com.netease.nimlib.sdk.qchat.enums;

/**
 * What a subscription delivers. The kinds below CHANNEL_MSG_TYPING carry unread info.
 */
public enum QChatSubscribeType {
    /**
     * Messages of a channel.
     */
    CHANNEL_MSG(1),
    /**
     * Unread counts of a channel.
     */
    CHANNEL_MSG_UNREAD_COUNT(2),
    /**
     * Unread state of a channel.
     */
    CHANNEL_MSG_UNREAD_STATUS(3),
    /**
     * Events of a server.
     */
    SERVER_MSG(4),
    /**
     * Typing events of a channel.
     */
    CHANNEL_MSG_TYPING(5);

    private final int value;

    QChatSubscribeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static QChatSubscribeType typeOfValue(int value) {
        // A check for values below 5 selects the first four kinds. Adding a kind after
        // CHANNEL_MSG_TYPING keeps that split; inserting one before it breaks it.
        for (QChatSubscribeType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
