package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of deleting a message, named by server, channel, time and server message id, with
 * the update info sent beside it.
 */
public class QChatDeleteMessageParam {

    private final QChatUpdateParam updateParam;
    private final long serverId;
    private final long channelId;
    private final long time;
    private final long msgIdServer;

    /**
     * The message is named by server, channel, time and server message id together. The update
     * param is kept by reference and not checked for null.
     */
    public QChatDeleteMessageParam(QChatUpdateParam updateParam, long serverId, long channelId, long time, long msgIdServer) {
        this.updateParam = updateParam;
        this.serverId = serverId;
        this.channelId = channelId;
        this.time = time;
        this.msgIdServer = msgIdServer;
    }

    public QChatUpdateParam getUpdateParam() {
        return updateParam;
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
}
