package com.netease.nimlib.sdk.qchat.enums;

/**
 * Who a system notification is addressed to.
 */
public enum QChatSystemMessageToType {
    /**
     * Every member of a server.
     */
    SERVER(1),
    /**
     * Every member of a channel.
     */
    CHANNEL(2),
    /**
     * The listed accounts of a server.
     */
    SERVER_ACCIDS(3),
    /**
     * The listed accounts of a channel.
     */
    CHANNEL_ACCIDS(4);

    private final int value;

    QChatSystemMessageToType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static QChatSystemMessageToType typeOfValue(int value) {
        // Numbers 1 to 4 map, with no 0; other targets give null, so a notification with an
        // unknown target has no constant.
        for (QChatSystemMessageToType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
