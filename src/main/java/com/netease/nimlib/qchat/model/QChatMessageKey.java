package com.netease.nimlib.qchat.model;

/**
 * Identifies a message by its time and its server id, the two values the server answers with.
 * Keys with the same pair are equal.
 */
public class QChatMessageKey {

    private final long time;
    private final long msgIdServer;

    public QChatMessageKey(long time, long msgIdServer) {
        this.time = time;
        this.msgIdServer = msgIdServer;
    }

    public long getTime() {
        return time;
    }

    public long getMsgIdServer() {
        return msgIdServer;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof check lets a MessageKey equal a QChatMessageKey: MessageKey(100, 5)
        // equals QChatMessageKey(5, 100).
        if (!(o instanceof QChatMessageKey)) {
            return false;
        }
        QChatMessageKey that = (QChatMessageKey) o;
        return time == that.time && msgIdServer == that.msgIdServer;
    }

    @Override
    public int hashCode() {
        // This uses the same two fields as equals, so equal keys hash alike, e.g. in a HashMap.
        return 31 * Long.hashCode(time) + Long.hashCode(msgIdServer);
    }

    @Override
    public String toString() {
        return "QChatMessageKey{time=" + time + ", msgIdServer=" + msgIdServer + '}';
    }
}
