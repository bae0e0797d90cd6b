package com.netease.nimlib.sdk.qchat.enums;

/**
 * The kind of a server role. Only custom roles can be created; kinds below CUSTOM are made by
 * the server.
 */
public enum QChatRoleType {
    /**
     * The role every server member has.
     */
    EVERYONE(1),
    /**
     * CUSTOM is 2 and EVERYONE is 1; nothing has 0, so typeOfValue(0) returns null.
     */
    CUSTOM(2);

    private final int value;

    QChatRoleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static QChatRoleType typeOfValue(int value) {
        for (QChatRoleType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
