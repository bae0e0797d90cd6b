package com.netease.nimlib.sdk.qchat.enums;

/**
 * Which messages are pushed to a user.
 */
public enum QChatPushMsgType {
    /**
     * As set on the level above (channel, then category, then server).
     */
    INHERIT(0),
    /**
     * ALL is 1, not 0: a value of 0 maps to INHERIT, so a zero reads as inherit rather than as
     * push-all.
     */
    ALL(1),
    /**
     * Only messages that mention the user.
     */
    MENTION_ONLY(2),
    NONE(3);

    private final int value;

    QChatPushMsgType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static QChatPushMsgType typeOfValue(int value) {
        for (QChatPushMsgType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
