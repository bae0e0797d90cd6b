package com.netease.nimlib.sdk.msg.constant;

/**
 * The kind of a message; the value is the message type on the wire.
 */
public enum MsgTypeEnum {
    text(0),
    image(1),
    audio(2),
    video(3),
    file(4),
    notification(5),
    /**
     * custom is 100, not 6. Values are wire codes, so never renumber them or derive them from
     * ordinal.
     */
    custom(100);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static MsgTypeEnum typeOfValue(int value) {
        for (MsgTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
