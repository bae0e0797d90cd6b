package com.netease.nimlib.sdk.qchat.enums;

/**
 * Which list of a channel or category: white (allowed) or black (refused).
 */
public enum QChatChannelBlackWhiteType {
    /**
     * Starts at 1 like the operate type; no constant has 0.
     */
    WHITE(1),
    BLACK(2);

    private final int value;

    QChatChannelBlackWhiteType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
