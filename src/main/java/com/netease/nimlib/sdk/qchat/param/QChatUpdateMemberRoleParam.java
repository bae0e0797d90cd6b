/*
 * Holds an immutable request that sets per-resource permission options for a single account within
 * one channel of a server; nothing is checked here, and values are only stored and returned.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;

import java.util.Map;

/**
 * Changes the permissions of an account's own role in a channel.
 */
public class QChatUpdateMemberRoleParam {

    private final long serverId;
    private final long channelId;
    private final String accid;
    /**
     * The same map instance the caller passed in, neither copied nor wrapped, so later edits to it
     * are visible here.
     */
    private final Map<QChatRoleResource, QChatRoleOption> resourceAuths;

    public QChatUpdateMemberRoleParam(long serverId, long channelId, String accid, Map<QChatRoleResource, QChatRoleOption> resourceAuths) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.accid = accid;
        this.resourceAuths = resourceAuths;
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

    public Map<QChatRoleResource, QChatRoleOption> getResourceAuths() {
        return resourceAuths;
    }
}
