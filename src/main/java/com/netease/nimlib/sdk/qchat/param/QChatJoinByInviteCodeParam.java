package com.netease.nimlib.sdk.qchat.param;

import android.text.TextUtils;

/**
 * Joins a server with an invite code. The postscript is optional.
 */
public class QChatJoinByInviteCodeParam {

    private final long serverId;
    private final String inviteCode;
    /**
     * Null unless set; toString still prints it, as "null".
     */
    private String postscript;

    public QChatJoinByInviteCodeParam(long serverId, String inviteCode) {
        this.serverId = serverId;
        this.inviteCode = inviteCode;
    }

    public long getServerId() {
        return serverId;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getPostscript() {
        return postscript;
    }

    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }

    /**
     * A server id and a non-empty invite code are needed.
     */
    public boolean isValid() {
        // TextUtils.isEmpty is true for null and for a zero-length string, so both fail; a code of
        // only spaces passes.
        return serverId > 0 && !TextUtils.isEmpty(inviteCode);
    }

    @Override
    public String toString() {
        return "QChatJoinByInviteCodeParam{serverId=" + serverId + ", inviteCode=" + inviteCode
                + ", postscript=" + postscript + "}";
    }
}
