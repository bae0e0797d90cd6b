package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of generating an invite code of a server, with an optional time to live.
 */
public class QChatGenerateInviteCodeParam {

    private final long serverId;
    /**
     * Null means no time to live was set.
     */
    private Long ttl;

    public QChatGenerateInviteCodeParam(long serverId) {
        this.serverId = serverId;
    }

    public long getServerId() {
        return serverId;
    }

    public Long getTtl() {
        return ttl;
    }

    public void setTtl(Long ttl) {
        this.ttl = ttl;
    }

    /**
     * Only the server id is checked, so any ttl passes, including null.
     */
    public boolean isValid() {
        return serverId > 0;
    }
}
