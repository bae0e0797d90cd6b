package com.netease.nimlib.sdk.qchat.enums;

/**
 * What a role says about one permission; it travels as the value of a permission map, e.g.
 * {"1":2}.
 */
public enum QChatRoleOption {
    /**
     * Left to the role it inherits from.
     */
    INHERIT(0),
    ALLOW(1),
    DENY(2);

    private final int value;

    QChatRoleOption(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static QChatRoleOption typeOfValue(int value) {
        // 0 to 2 map; a permission map value outside that range gives null, which is neither
        // allow, deny nor inherit.
        for (QChatRoleOption item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
