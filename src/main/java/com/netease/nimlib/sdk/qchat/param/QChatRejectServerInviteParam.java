package com.netease.nimlib.sdk.qchat.param;

/**
 * Rejects an invite into a server. The request id names the record being answered; the
 * postscript is optional.
 */
public class QChatRejectServerInviteParam {

    private final long serverId;
    private final String accid;
    /**
     * Boxed, but it is final and filled from a primitive long argument, so getRequestId never
     * returns null.
     */
    private final Long requestId;
    /**
     * Stays null unless setPostscript is called; it is the only field that can change after
     * construction.
     */
    private String postscript;

    public QChatRejectServerInviteParam(long serverId, String accid, long requestId) {
        this.serverId = serverId;
        this.accid = accid;
        this.requestId = requestId;
    }

    public long getServerId() {
        return serverId;
    }

    public String getAccid() {
        return accid;
    }

    public Long getRequestId() {
        return requestId;
    }

    public String getPostscript() {
        return postscript;
    }

    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }
}
