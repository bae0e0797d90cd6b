package com.netease.nimlib.sdk.msg.constant;

/**
 * The send status of a message.
 */
public enum MsgStatusEnum {
    sending(1),
    success(2),
    fail(3);

    private final int value;

    MsgStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static MsgStatusEnum typeOfValue(int value) {
        for (MsgStatusEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // There is no default here: 0 and any other unknown value give null.
        return null;
    }
}
