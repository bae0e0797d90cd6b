/*
 * Pairs a server id and account list, fixed in the constructor, with a postscript and ttl that are
 * optional and set later through setters.
 */
package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

/**
 * Invites accounts into a server. The postscript and the ttl of the invite are optional.
 */
public class QChatInviteServerMembersParam {

    private final long serverId;
    private final List<String> accids;
    private String postscript;
    /**
     * Boxed so it stays null until setTtl is called; its sign is not checked here.
     */
    private Long ttl;

    public QChatInviteServerMembersParam(long serverId, List<String> accids) {
        this.serverId = serverId;
        this.accids = accids;
    }

    public long getServerId() {
        return serverId;
    }

    public List<String> getAccids() {
        return accids;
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
