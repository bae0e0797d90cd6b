package com.netease.nimlib.sdk.qchat.enums;

/**
 * Whether a subscribe request subscribes or unsubscribes.
 */
public enum QChatSubscribeOperateType {
    /**
     * Values start at 1; no constant has 0.
     */
    SUB(1),
    UN_SUB(2);

    private final int value;

    QChatSubscribeOperateType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
