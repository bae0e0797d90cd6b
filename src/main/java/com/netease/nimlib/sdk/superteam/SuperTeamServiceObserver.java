package com.netease.nimlib.sdk.superteam;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.superteam.SuperTeam;
import com.netease.nimlib.superteam.TeamMember;

import java.util.List;

/**
 * Changes of the local super teams and members, through {@code NIMClient.getService}.
 */
public interface SuperTeamServiceObserver {

    /**
     * Teams stored or changed.
     */
    void observeTeamUpdate(Observer<List<SuperTeam>> observer, boolean register);

    /**
     * A team that stopped being the current account's (it was kicked, or the team dismissed).
     */
    void observeTeamRemove(Observer<SuperTeam> observer, boolean register);

    /**
     * Member entries stored or changed locally, handed over as a list.
     */
    void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register);

    /**
     * Unlike observeTeamRemove, which hands over one team, this hands over a list of removed
     * member entries.
     */
    void observeMemberRemove(Observer<List<TeamMember>> observer, boolean register);

    /**
     * The end of the sync after each login: true when it succeeded.
     */
    void observeSyncState(Observer<Boolean> observer, boolean register);
}
