package com.netease.nimlib.sdk.qchat.enums;

/**
 * Which message a refer lookup asks for: the one replied to, the thread root, or both.
 */
public enum QChatMessageReferType {
    /**
     * These constants carry no number of their own, unlike the other enums.
     */
    REPLAY,
    THREAD,
    ALL
}
