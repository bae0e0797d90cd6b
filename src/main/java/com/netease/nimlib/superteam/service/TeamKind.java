package com.netease.nimlib.superteam.service;

/**
 * The kind of team a change belongs to; it names the observer service its events go to.
 */
public enum TeamKind {
    SUPER_TEAM("SuperTeamServiceObserver");

    private final String observer;

    TeamKind(String observer) {
        this.observer = observer;
    }

    /**
     * The key its observers of the given method are registered under, "XObserver/observeY".
     */
    public String eventKey(String method) {
        // For example, eventKey("observeTeamUpdate") gives
        // "SuperTeamServiceObserver/observeTeamUpdate".
        return observer + "/" + method;
    }
}
