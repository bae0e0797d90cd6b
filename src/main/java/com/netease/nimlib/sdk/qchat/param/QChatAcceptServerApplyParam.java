package com.netease.nimlib.sdk.qchat.param;

/**
 * Parameters of accepting a user's request to join a server. The request id names the apply
 * record and must be set.
 */
public class QChatAcceptServerApplyParam {

    private final long serverId;
    private final String accid;
    /**
     * Not final and not a constructor argument, so it starts null; call setRequestId before
     * sending, as the class note requires.
     */
    private Long requestId;

    public QChatAcceptServerApplyParam(long serverId, String accid) {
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
