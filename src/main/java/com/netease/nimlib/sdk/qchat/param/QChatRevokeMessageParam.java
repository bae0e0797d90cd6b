package com.netease.nimlib.sdk.qchat.param;

/**
 * Revokes a message, named by server, channel, send time and server-side id. The update info
 * (postscript, push settings) is optional.
 */
public class QChatRevokeMessageParam {

    private final long serverId;
    private final long channelId;
    private final long time;
    private final long msgIdServer;
    private QChatUpdateParam updateParam;

    public QChatRevokeMessageParam(long serverId, long channelId, long time, long msgIdServer) {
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

    public void setUpdateParam(QChatUpdateParam updateParam) {
        this.updateParam = updateParam;
    }
}
