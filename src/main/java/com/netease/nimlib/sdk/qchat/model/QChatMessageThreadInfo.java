package com.netease.nimlib.sdk.qchat.model;

/**
 * Summary of the thread a message is the root of.
 */
public interface QChatMessageThreadInfo {

    /**
     * Number of messages in the thread.
     */
    int getTotal();

    /**
     * Time of the thread's latest message.
     */
    long getLastMsgTime();
}
