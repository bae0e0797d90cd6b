package com.netease.nimlib.sdk.qchat.enums;

/**
 * The field a server search is sorted by.
 */
public enum QChatServerSearchSortEnum {
    /**
     * The only sort field; its value is 1, not the ordinal 0.
     */
    CreateTime(1);

    private final int value;

    QChatServerSearchSortEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
