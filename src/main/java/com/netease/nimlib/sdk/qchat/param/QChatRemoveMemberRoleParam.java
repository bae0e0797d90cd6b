/*
 * Holds a primitive server id and channel id plus an accid string, all set once in the
 * constructor; only the accid can be null, and nothing here checks it.
 */
package com.netease.nimlib.sdk.qchat.param;

/**
 * Removes an account's own role from a channel.
 */
public class QChatRemoveMemberRoleParam {

    private final long serverId;
    private final long channelId;
    private final String accid;

    public QChatRemoveMemberRoleParam(long serverId, long channelId, String accid) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.accid = accid;
    }

    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getAccid() {
        return accid;
    }
}
