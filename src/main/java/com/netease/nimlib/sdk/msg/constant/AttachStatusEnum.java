package com.netease.nimlib.sdk.msg.constant;

/**
 * Where the transfer of a message attachment stands.
 */
public enum AttachStatusEnum {
    /**
     * Nothing transferred yet.
     */
    def(0),
    transferring(1),
    transferred(2),
    fail(3),
    cancel(4);

    private final int value;

    AttachStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or def when none has it.
     */
    public static AttachStatusEnum typeOfValue(int value) {
        for (AttachStatusEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // An unknown value falls back to def, so this never returns null, unlike the other enums
        // here.
        return def;
    }
}
