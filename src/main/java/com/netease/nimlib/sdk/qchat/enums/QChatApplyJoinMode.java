package com.netease.nimlib.sdk.qchat.enums;

/**
 * Whether an application to join a server must be agreed by the server.
 */
public enum QChatApplyJoinMode {
    /**
     * AGREE_NEED is 1 here but 0 in QChatInviteMode.
     */
    AGREE_NEED_NOT(0),
    AGREE_NEED(1);

    private final int value;

    QChatApplyJoinMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
