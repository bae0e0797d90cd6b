/*
 * Immutable value naming a referenced message by sender account, send time, server id and client
 * uuid. The constructor sets all four and nothing changes them afterwards.
 */
package com.netease.nimlib.sdk.qchat.model;

/**
 * Identifies a message another message refers to (the one it replies to, or its thread root).
 */
public class QChatMessageRefer {

    private final String fromAccount;
    private final long time;
    private final long msgIdServer;
    private final String uuid;

    public QChatMessageRefer(String fromAccount, long time, long msgIdServer, String uuid) {
        this.fromAccount = fromAccount;
        this.time = time;
        this.msgIdServer = msgIdServer;
        this.uuid = uuid;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public long getTime() {
        return time;
    }

    public long getMsgIdServer() {
        return msgIdServer;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        // Prints all four fields and wraps the two strings in single quotes. A null account or
        // uuid is concatenated as the text null inside those quotes.
        return "QChatMessageRefer{" +
                "fromAccount='" + fromAccount + '\'' +
                ", time=" + time +
                ", msgIdServer=" + msgIdServer +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
