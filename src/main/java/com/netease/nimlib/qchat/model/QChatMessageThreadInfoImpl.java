package com.netease.nimlib.qchat.model;

import com.netease.nimlib.sdk.qchat.model.QChatMessageThreadInfo;

/**
 * Thread summary of a root message, with the root's server id and time that tie it to the message.
 */
public class QChatMessageThreadInfoImpl implements QChatMessageThreadInfo {

    /**
     * All four fields are final, so an instance never changes after construction.
     */
    private final int total;
    private final long lastMsgTime;
    private final long msgIdServer;
    private final long msgTime;

    /**
     * Values are stored as given; nothing checks their range or that lastMsgTime is not before
     * msgTime.
     */
    public QChatMessageThreadInfoImpl(int total, long lastMsgTime, long msgIdServer, long msgTime) {
        this.total = total;
        this.lastMsgTime = lastMsgTime;
        this.msgIdServer = msgIdServer;
        this.msgTime = msgTime;
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public long getLastMsgTime() {
        return lastMsgTime;
    }

    /**
     * Server id of the root message.
     */
    public long getMsgIdServer() {
        return msgIdServer;
    }

    /**
     * Time of the root message.
     */
    public long getMsgTime() {
        return msgTime;
    }

    @Override
    public String toString() {
        return "QChatMessageThreadInfoImpl{" +
                "total=" + total +
                ", lastMsgTime=" + lastMsgTime +
                ", msgIdServer=" + msgIdServer +
                ", msgTime=" + msgTime +
                '}';
    }
}
