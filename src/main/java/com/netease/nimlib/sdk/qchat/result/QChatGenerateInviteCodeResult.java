/*
 * Wraps the reply to generating a server invite code: the server id, a length value, the code
 * string and a timestamp, all fixed at construction and only read back.
 */
package com.netease.nimlib.sdk.qchat.result;

/**
 * Result of generating an invite code for a server.
 */
public class QChatGenerateInviteCodeResult {

    private final long serverId;
    private final long inviteCodeLength;
    /**
     * Stored as given, with nothing here relating it to inviteCodeLength.
     */
    private final String inviteCode;
    private final long timestamp;

    public QChatGenerateInviteCodeResult(long serverId, long inviteCodeLength, String inviteCode, long timestamp) {
        this.serverId = serverId;
        this.inviteCodeLength = inviteCodeLength;
        this.inviteCode = inviteCode;
        this.timestamp = timestamp;
    }

    public long getServerId() {
        return serverId;
    }

    public long getInviteCodeLength() {
        return inviteCodeLength;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
