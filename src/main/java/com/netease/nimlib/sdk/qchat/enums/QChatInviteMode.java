package com.netease.nimlib.sdk.qchat.enums;

/**
 * Whether an invited user must agree before joining a server.
 */
public enum QChatInviteMode {
    /**
     * Reversed against QChatApplyJoinMode: here AGREE_NEED is 0, not 1.
     */
    AGREE_NEED(0),
    AGREE_NEED_NOT(1);

    private final int value;

    QChatInviteMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
