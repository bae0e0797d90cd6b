/*
 * Immutable holder naming a server, a channel and an account. The constructor stores them as
 * given, so a null or empty account is kept as it is.
 */
package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of adding a member's own role to a channel.
 */
public class QChatAddMemberRoleParam {

    private final long serverId;
    private final long channelId;
    private final String accid;

    public QChatAddMemberRoleParam(long serverId, long channelId, String accid) {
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
