/*
 * Holds the server id, channel id and ack timestamp as primitives set once in the constructor;
 * none can be null, and none is range-checked, so a zero or negative value passes through.
 */
package com.netease.nimlib.sdk.qchat.param;

/**
 * Marks a channel's messages read up to a time.
 */
public class QChatMarkMessageReadParam {

    private final long serverId;
    private final long channelId;
    private final long ackTimestamp;

    public QChatMarkMessageReadParam(long serverId, long channelId, long ackTimestamp) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.ackTimestamp = ackTimestamp;
    }

    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
    }

    public long getAckTimestamp() {
        return ackTimestamp;
    }
}
