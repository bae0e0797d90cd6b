package com.netease.nimlib.sdk.qchat.enums;

/**
 * Where an invite or an application stands.
 */
public enum QChatInviteApplyRecordStatus {
    /**
     * Not yet answered.
     */
    INITIAL(0),
    ACCEPT(1),
    REJECT(2),
    /**
     * Let in without an answer, as the server's invite or apply mode allows.
     */
    AUTO_ACCEPT(3),
    /**
     * Not answered before its expire time.
     */
    EXPIRED(4);

    private final int value;

    QChatInviteApplyRecordStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static QChatInviteApplyRecordStatus typeOfValue(int value) {
        // Numbers 0 to 4 map; anything else returns null, so an unknown status reads as null
        // rather than as INITIAL.
        for (QChatInviteApplyRecordStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
