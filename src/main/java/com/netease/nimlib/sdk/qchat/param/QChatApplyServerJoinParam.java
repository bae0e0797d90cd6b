package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of asking to join a server, with an optional postscript and time to live of the
 * request.
 */
public class QChatApplyServerJoinParam {

    private final long serverId;
    private String postscript;
    /**
     * This is boxed so that null means no time to live was set, which is distinct from zero.
     */
    private Long ttl;

    /**
     * Only the server id is required. Postscript and ttl stay null until their setters are called.
     */
    public QChatApplyServerJoinParam(long serverId) {
        this.serverId = serverId;
    }

    public long getServerId() {
        return serverId;
    }

    public String getPostscript() {
        return postscript;
    }

    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }

    public Long getTtl() {
        return ttl;
    }

    public void setTtl(Long ttl) {
        this.ttl = ttl;
    }
}
