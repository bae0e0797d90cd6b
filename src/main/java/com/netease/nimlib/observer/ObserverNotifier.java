/*
 * Publishes team events to the observer service of a team kind, through a key the kind builds from
 * an event name. Update and removal lists that are null or empty are dropped, and non-empty ones
 * are copied into new lists. Every method ends in publish.
 */
package com.netease.nimlib.observer;

import com.netease.nimlib.superteam.SuperTeam;
import com.netease.nimlib.superteam.TeamMember;
import com.netease.nimlib.superteam.service.TeamKind;

import java.util.ArrayList;
import java.util.List;

/**
 * The team events, published through {@link com.netease.nimlib.invocation.ObserverNotifier} to the
 * observer service of the team kind ("SuperTeamServiceObserver/observeTeamUpdate" ...).
 */
public final class ObserverNotifier {

    private ObserverNotifier() {
    }

    /**
     * The copy widens the list to List<SuperTeam> for observers; null or empty lists send nothing.
     */
    public static void notifyTeamsUpdated(List<? extends SuperTeam> teams, TeamKind kind) {
        if (teams != null && !teams.isEmpty()) {
            publish(kind.eventKey("observeTeamUpdate"), new ArrayList<SuperTeam>(teams));
        }
    }

    /**
     * Unlike the list events, a removed team is published without any check.
     */
    public static void notifyTeamRemoved(SuperTeam team, TeamKind kind) {
        publish(kind.eventKey("observeTeamRemove"), team);
    }

    public static void notifyMembersUpdated(List<? extends TeamMember> members, TeamKind kind) {
        if (members != null && !members.isEmpty()) {
            publish(kind.eventKey("observeMemberUpdate"), new ArrayList<TeamMember>(members));
        }
    }

    /**
     * An empty list publishes nothing.
     */
    public static void notifyMembersRemoved(List<? extends TeamMember> members, TeamKind kind) {
        if (members != null && !members.isEmpty()) {
            publish(kind.eventKey("observeMemberRemove"), new ArrayList<TeamMember>(members));
        }
    }

    /**
     * The end of the login sync of super teams: whether it succeeded.
     */
    public static void notifySyncState(boolean success) {
        // Always keyed to the super team kind, whatever kinds the other events carry.
        publish(TeamKind.SUPER_TEAM.eventKey("observeSyncState"), success);
    }

    private static void publish(String key, Object event) {
        // Fully qualified because this class shares the simple name ObserverNotifier.
        com.netease.nimlib.invocation.ObserverNotifier.notifyObservers(key, event);
    }
}
