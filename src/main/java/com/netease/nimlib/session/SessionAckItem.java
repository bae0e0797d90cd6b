/*
 * Immutable value that pairs a session, given by its type and id, with the time it is read up to.
 * Its fields are set once in the constructor and only read back through the getters.
 */
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * A session and the time it is read up to.
 */
public class SessionAckItem {

    private final SessionTypeEnum sessionType;

    private final String sessionId;

    private final long time;

    public SessionAckItem(SessionTypeEnum sessionType, String sessionId, long time) {
        this.sessionType = sessionType;
        this.sessionId = sessionId;
        this.time = time;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTime() {
        return time;
    }
}
