package com.netease.nimlib.superteam.service;

import com.netease.nimlib.observer.ObserverNotifier;
import com.netease.nimlib.superteam.SuperTeam;

/**
 * What the super team handlers share: the tag they pass with local changes, and the notice that
 * the current account's own membership of a team ended.
 */
public final class SuperTeamService {

    /**
     * Marks local changes made for super teams, in the log.
     */
    public static final String SOURCE_TAG = "super_team";

    private SuperTeamService() {
    }

    /**
     * Tells the observers that the team (as stored now) is no longer one of the current account's.
     */
    public static void notifyChange(SuperTeam team) {
        // A null team sends no notice, so callers can pass a stored lookup without checking it.
        if (team != null) {
            // The notice goes to the super team observers, whose key TeamKind builds.
            ObserverNotifier.notifyTeamRemoved(team, TeamKind.SUPER_TEAM);
        }
    }
}
