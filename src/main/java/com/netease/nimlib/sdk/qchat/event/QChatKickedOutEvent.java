package com.netease.nimlib.sdk.qchat.event;

/**
 * This client was kicked out; the fields are those of the kick notify, as it sent them.
 */
public class QChatKickedOutEvent {

    /**
     * type and reason stay raw ints with no enum lookup. All fields are final, so an event never
     * changes once built.
     */
    private final int type;
    private final int reason;
    private final String operatorAccid;
    private final long serverId;

    public QChatKickedOutEvent(int type, int reason, String operatorAccid, long serverId) {
        this.type = type;
        this.reason = reason;
        this.operatorAccid = operatorAccid;
        this.serverId = serverId;
    }

    public int getType() {
        return type;
    }

    public int getReason() {
        return reason;
    }

    public String getOperatorAccid() {
        return operatorAccid;
    }

    public long getServerId() {
        return serverId;
    }
}
