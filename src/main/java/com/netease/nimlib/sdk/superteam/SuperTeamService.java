package com.netease.nimlib.sdk.superteam;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.superteam.SuperTeam;
import com.netease.nimlib.superteam.TeamMember;

import java.util.List;

/**
 * Super teams over the IM link. Each call answers with the server's code; the local team and
 * member tables follow the team notifications the server pushes to the members.
 */
public interface SuperTeamService {

    /**
     * Creates a team owned by the current account with these members; answers the stored team.
     */
    InvocationFuture<SuperTeam> createTeam(List<String> members, String extension);

    /**
     * A Void answer only says the server accepted the call. Local team and member changes arrive
     * through the team notifications the server pushes, not through this future.
     */
    InvocationFuture<Void> dismissTeam(String teamId);

    InvocationFuture<Void> addMembers(String teamId, List<String> accounts);

    InvocationFuture<Void> removeMembers(String teamId, List<String> accounts);

    InvocationFuture<Void> quitTeam(String teamId);

    InvocationFuture<Void> updateName(String teamId, String name);

    /**
     * Passes the team to this account. Like the other Void calls, the local tables change only
     * when the pushed notification arrives.
     */
    InvocationFuture<Void> transferTeam(String teamId, String account);

    /**
     * addManager and removeManager take one account and answer nothing, while setManagers takes a
     * list and answers the changed member entries.
     */
    InvocationFuture<Void> addManager(String teamId, String account);

    InvocationFuture<Void> removeManager(String teamId, String account);

    /**
     * mute true mutes these accounts and false lifts it. muteTeam, by contrast, takes an int where
     * 0 lifts the mute.
     */
    InvocationFuture<Void> muteMembers(String teamId, List<String> accounts, boolean mute);

    /**
     * Mutes the whole team (mute 0 lifts it).
     */
    InvocationFuture<Void> muteTeam(String teamId, int mute);

    /**
     * Mutes or unmutes the current account's notifications of the team.
     */
    InvocationFuture<Void> muteTeamNotification(String teamId, boolean mute);

    /**
     * Brings the team's local members up to date with the server; answers them.
     */
    InvocationFuture<List<TeamMember>> queryMemberList(String teamId);

    /**
     * Marks the team's session read up to the time; the current account's other logins are told.
     */
    InvocationFuture<Void> markSessionRead(String teamId, long time);

    /**
     * Sends a message to the team of its session id; the other members' logins receive it.
     */
    InvocationFuture<Void> sendMessage(IMMessageImpl message);

    /**
     * Stores the team as the server holds it; answers the stored team.
     */
    InvocationFuture<SuperTeam> queryTeam(String teamId);

    /**
     * Answers the member entries of these accounts in the teams they share with the current
     * account.
     */
    InvocationFuture<List<TeamMember>> queryMembersByAccount(List<String> accounts);

    /**
     * Joins the team; answers it, stored as the current account's.
     */
    InvocationFuture<SuperTeam> joinTeam(String teamId);

    /**
     * Sets the team's extension, or removes it (null); applied here once the server acknowledged.
     */
    InvocationFuture<Void> updateExtension(String teamId, String extension);

    /**
     * Makes these members managers (admins) of the team, or normal members again; answers their
     * member entries.
     */
    InvocationFuture<List<TeamMember>> setManagers(String teamId, List<String> accounts, boolean manager);
}
