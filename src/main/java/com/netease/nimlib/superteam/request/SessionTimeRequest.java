package com.netease.nimlib.superteam.request;

/**
 * A request about one super team session (the team), and the time it was made; the handler of
 * its answer syncs the session to that time.
 */
public interface SessionTimeRequest {

    String getSessionId();

    /**
     * The time the request was made; the answer's session sync goes up to it.
     */
    long getTime();
}
