package com.netease.nimlib.superteam;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.observer.ObserverNotifier;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.superteam.service.TeamKind;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Local changes of super teams and their members: each is written to the local tables, then told
 * to the observers of the team kind. The tag names where a change came from, in the log.
 */
public final class SuperTeamManager {

    private static final TeamKind KIND = TeamKind.SUPER_TEAM;

    private SuperTeamManager() {
    }

    public static void saveTeam(SuperTeam team, String tag) {
        // A team without an id is neither stored nor told to observers. This check also covers
        // both calls below.
        if (team == null || team.getId() == null) {
            return;
        }
        SuperTeamDBHelper.saveTeam(team);
        NimLog.logTeam(tag + " save team " + team);
        ObserverNotifier.notifyTeamsUpdated(Collections.singletonList(team), KIND);
    }

    /**
     * Merges the fields of the team info into the stored team; a team not stored is left alone.
     */
    public static void updateTeamInfo(String teamId, ProtoPacket info, String tag) {
        SuperTeam team = SuperTeamDBHelper.querySuperTeam(teamId);
        if (team == null) {
            NimLog.logTeam(tag + " update info of unknown team " + teamId);
            return;
        }
        // The id is set again after the merge, so the team is saved under teamId whatever id the
        // info holds.
        team.update(info);
        team.setId(teamId);
        saveTeam(team, tag);
    }

    /**
     * Marks the stored team as dismissed (no longer valid) or not, and as the current account's
     * or not.
     */
    public static void updateTeamState(String teamId, String tag, boolean dismissed, boolean myTeam) {
        SuperTeam team = SuperTeamDBHelper.querySuperTeam(teamId);
        if (team == null) {
            return;
        }
        // Only a dismissal touches the valid flag. A false dismissed leaves the flag as stored and
        // never sets it back to valid.
        if (dismissed) {
            team.setValid(0);
        }
        team.setMyTeam(myTeam ? 1 : 0);
        saveTeam(team, tag);
    }

    /**
     * The server confirmed the team deleted: drops it and its members from the local tables.
     */
    public static void onTeamDeleted(String teamId, TeamKind kind) {
        if (teamId != null) {
            SuperTeamDBHelper.deleteTeam(teamId);
            NimLog.logTeam(kind + " team deleted " + teamId);
        }
    }

    /**
     * A sync brings the whole set of the current account's teams: every stored team stops being
     * one of its teams until the set is stored.
     */
    public static void resetTeams() {
        SuperTeamDBHelper.resetMyTeams();
        NimLog.logTeam("reset my teams");
    }

    /**
     * Stores a team not known here yet.
     */
    public static void addTeam(SuperTeam team, TeamKind kind) {
        // Unlike saveTeam, there is no null or id check here, and observers are not told.
        SuperTeamDBHelper.saveTeam(team);
        NimLog.logTeam(kind + " add team " + team);
    }

    /**
     * Marks the stored team as no longer one of the current account's (or as one again) and, when
     * asked, tells the observers it was removed.
     */
    public static void markTeamInvalid(String teamId, TeamKind kind, boolean invalid, boolean notify) {
        SuperTeam team = SuperTeamDBHelper.querySuperTeam(teamId);
        if (team == null) {
            return;
        }
        // Invalid maps to myTeam 0. The team's valid flag is left as stored.
        team.setMyTeam(invalid ? 0 : 1);
        // Saved directly rather than through saveTeam, so observers get no update. They hear only
        // the removal below, and only when invalid and notify are both set.
        SuperTeamDBHelper.saveTeam(team);
        NimLog.logTeam(kind + " team " + teamId + (invalid ? " invalid" : " valid"));
        if (invalid && notify) {
            ObserverNotifier.notifyTeamRemoved(team, kind);
        }
    }

    /**
     * The team info of a notification's JSON ("tinfo", keyed by the team's property tags) as a
     * property.
     */
    public static ProtoPacket parseTeamInfo(JSONObject tinfo) {
        ProtoPacket info = new ProtoPacket();
        Iterator<String> keys = tinfo.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // Keys that are not decimal integers are logged and skipped. The rest keep their
                // JSON values, e.g. {"3": "a"} puts "a" under tag 3.
                info.put(Integer.parseInt(key), tinfo.opt(key));
            } catch (NumberFormatException e) {
                NimLog.logTeam("team info key is not a tag: " + key);
            }
        }
        return info;
    }

    public static void saveMember(TeamMember member, String tag) {
        saveMembers(Collections.singletonList(member), tag);
    }

    public static void saveMembers(List<? extends TeamMember> members, String tag) {
        // Logged before the empty check below, so a null or empty list is still logged.
        NimLog.logTeamMember(tag + " save members " + members);
        saveMembers(members, KIND);
    }

    public static void saveMembers(List<? extends TeamMember> members, TeamKind kind) {
        // Nothing is written or told for a null or empty list.
        if (members == null || members.isEmpty()) {
            return;
        }
        SuperTeamDBHelper.saveMembers(members);
        ObserverNotifier.notifyMembersUpdated(members, kind);
    }

    /**
     * Stores the current account's own member entry of a team.
     */
    public static void saveMyMember(TeamMember member, TeamKind kind) {
        saveMembers(Collections.singletonList(member), kind);
    }

    public static void updateMemberType(String teamId, String account, TeamMemberType type, String tag) {
        TeamMember member = SuperTeamDBHelper.queryTeamMember(teamId, account);
        if (member != null) {
            member.setMemberType(type);
            saveMember(member, tag);
        }
    }

    public static void setMutes(String teamId, List<String> accounts, boolean mute, String tag) {
        List<TeamMember> members = new ArrayList<>();
        // A null accounts list throws here. Accounts with no stored member are skipped, and the
        // rest are saved as one batch.
        for (String account : accounts) {
            TeamMember member = SuperTeamDBHelper.queryTeamMember(teamId, account);
            if (member != null) {
                member.setMute(mute);
                members.add(member);
            }
        }
        saveMembers(members, tag);
    }

    public static void removeMember(String teamId, String account, String tag) {
        removeMembers(teamId, Collections.singletonList(account), tag);
    }

    /**
     * Drops the stored members of these accounts and tells the observers which were dropped.
     */
    public static void removeMembers(String teamId, List<String> accounts, String tag) {
        List<TeamMember> removed = new ArrayList<>();
        for (String account : accounts) {
            TeamMember member = SuperTeamDBHelper.queryTeamMember(teamId, account);
            // The entry is read before it is deleted so it can still be handed to observers.
            // Status 0 marks it as out of the team.
            if (member != null) {
                SuperTeamDBHelper.deleteTeamMember(teamId, account);
                member.setStatus(0);
                removed.add(member);
            }
        }
        NimLog.logTeamMember(tag + " remove members " + removed);
        // Observers are told even when no account had a stored member and the list is empty.
        ObserverNotifier.notifyMembersRemoved(removed, KIND);
    }

    /**
     * The server acknowledged the fields of the ack data (tags of {@link SuperTeam}): they are
     * merged into the stored team.
     */
    public static void applyAck(String teamId, ProtoPacket ackData, TeamKind kind) {
        // Goes through updateTeamInfo, so an ack for a team not stored here is only logged.
        updateTeamInfo(teamId, ackData, kind + " ack");
    }

    /**
     * A change of the team's session made at this time: the stored team's update time advances to
     * it.
     */
    public static void syncSessionTime(String sessionId, long time, String tag) {
        SuperTeam team = SuperTeamDBHelper.querySuperTeam(sessionId);
        // Only a later time moves the update time forward. An older or equal time saves and tells
        // nothing, e.g. stored 1000 with time 900 is ignored.
        if (team != null && time > team.getUpdateTime()) {
            team.setUpdateTime(time);
            saveTeam(team, tag);
        }
    }
}
