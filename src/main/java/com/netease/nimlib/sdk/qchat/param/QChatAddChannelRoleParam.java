/*
 * Immutable holder of three ids, shaped like the category variant but naming a channel instead of
 * a category. The constructor stores every id as given, without checks.
 */
package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of adding a server role to a channel.
 */
public class QChatAddChannelRoleParam {

    private final long serverId;
    private final long channelId;
    private final long serverRoleId;

    public QChatAddChannelRoleParam(long serverId, long channelId, long serverRoleId) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.serverRoleId = serverRoleId;
    }

    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
    }

    public long getServerRoleId() {
        return serverRoleId;
    }
}
