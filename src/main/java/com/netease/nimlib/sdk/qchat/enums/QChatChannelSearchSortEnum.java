package com.netease.nimlib.sdk.qchat.enums;

/**
 * The field a channel search is sorted by.
 */
public enum QChatChannelSearchSortEnum {
    /**
     * getValue gives 1 or 2, one more than the ordinal.
     */
    ReorderWeight(1),
    CreateTime(2);

    private final int value;

    QChatChannelSearchSortEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
