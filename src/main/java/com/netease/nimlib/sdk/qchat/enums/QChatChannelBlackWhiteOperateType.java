package com.netease.nimlib.sdk.qchat.enums;

/**
 * Adding to or removing from a black or white list.
 */
public enum QChatChannelBlackWhiteOperateType {
    /**
     * Values start at 1; no constant has 0.
     */
    ADD(1),
    REMOVE(2);

    private final int value;

    QChatChannelBlackWhiteOperateType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
