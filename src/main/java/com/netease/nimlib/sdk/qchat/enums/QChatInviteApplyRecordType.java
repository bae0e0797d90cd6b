package com.netease.nimlib.sdk.qchat.enums;

/**
 * The kind of an invite/apply record; each kind has its own record data.
 */
public enum QChatInviteApplyRecordType {
    /**
     * Values run 1 to 5 with no 0; an unset or unknown record type maps to null through
     * typeOfValue.
     */
    APPLY(1),
    INVITE(2),
    BE_INVITED(3),
    GENERATE_INVITE_CODE(4),
    JOIN_BY_INVITE_CODE(5);

    private final int value;

    QChatInviteApplyRecordType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static QChatInviteApplyRecordType typeOfValue(int value) {
        for (QChatInviteApplyRecordType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
