package com.netease.nimlib.sdk.qchat.enums;

/**
 * The kind of a server member.
 */
public enum QChatMemberType {
    NORMAL(0),
    /**
     * The member who owns the server.
     */
    OWNER(1);

    private final int value;

    QChatMemberType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static QChatMemberType typeOfValue(int value) {
        // Only 0 and 1 map; other numbers give null, not NORMAL, so check for null before treating
        // a member as normal.
        for (QChatMemberType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
