package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of accepting an invitation to a server. The request id names the invite record and
 * must be set.
 */
public class QChatAcceptServerInviteParam {

    private final long serverId;
    private final String accid;
    /**
     * Starts null because the constructor does not take it; setRequestId must be called before the
     * param is used.
     */
    private Long requestId;

    public QChatAcceptServerInviteParam(long serverId, String accid) {
        this.serverId = serverId;
        this.accid = accid;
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

    public void setRequestId(Long requestId) {
        this.requestId = requestId;
    }
}
