package com.netease.nimlib.sdk.qchat.param;

/**
 * Revokes a message, named by server, channel, send time and server-side id, with the update info
 * (postscript, push settings) sent beside it.
 */
public class QChatRevokeMessageParam {

    private final QChatUpdateParam updateParam;
    private final long serverId;
    private final long channelId;
    private final long time;
    private final long msgIdServer;

    /**
     * The constructor takes updateParam first, unlike the getter order; time and msgIdServer are
     * both plain longs, so swapping them still compiles.
     */
    public QChatRevokeMessageParam(QChatUpdateParam updateParam, long serverId, long channelId, long time, long msgIdServer) {
        this.updateParam = updateParam;
        this.serverId = serverId;
        this.channelId = channelId;
        this.time = time;
        this.msgIdServer = msgIdServer;
    }

    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
    }

    public long getTime() {
        return time;
    }

    public long getMsgIdServer() {
        return msgIdServer;
    }

    public QChatUpdateParam getUpdateParam() {
        return updateParam;
    }
}
