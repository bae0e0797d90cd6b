package com.netease.nimlib.sdk;

/**
 * The login status of a link.
 */
public enum StatusCode {
    /**
     * Not logged in, and no login is going on.
     */
    UNLOGIN,
    /**
     * The network is down.
     */
    NET_BROKEN,
    /**
     * Connecting to the server.
     */
    CONNECTING,
    /**
     * Logging in.
     */
    LOGINING,
    /**
     * Logged in.
     */
    LOGINED,
    /**
     * Logged out by the user.
     */
    LOGOUT,
    /**
     * The server refused the login; it is not tried again.
     */
    INVALID;

    /**
     * Whether a link in this status may log in again by itself.
     */
    public boolean shouldReLogin() {
        // LOGINED, LOGOUT and INVALID are the statuses that do not retry.
        return this == UNLOGIN || this == NET_BROKEN || this == CONNECTING || this == LOGINING;
    }

    /**
     * Whether this status ends automatic login until the user logs in again.
     */
    public boolean wontAutoLogin() {
        // LOGINED is in neither set, and no status is in both.
        return this == INVALID || this == LOGOUT;
    }

    /**
     * The status a login result code leads to: 200 logs in; a timeout, a busy or failing server
     * (408, 415, 500, 398, 399) or a local failure (1000, 1001) leaves the link to try again;
     * any other code is a refusal.
     */
    public static StatusCode statusOfResCode(int code) {
        switch (code) {
            case 200:
                return LOGINED;
            case 398:
            case 399:
            case 408:
            case 415:
            case 500:
            case 1000:
            case 1001:
                // These count as passing failures: UNLOGIN is one of the statuses shouldReLogin
                // retries from.
                return UNLOGIN;
            default:
                // Every other code, unknown ones included, gives INVALID, which ends automatic
                // login.
                return INVALID;
        }
    }
}
