package com.netease.nimlib.biz;

import com.netease.nimlib.superteam.SuperTeamDBHelper;

/**
 * The time tags up to which synced data is known here; the member time tag of a team is kept in
 * the team's row.
 */
public final class SyncTimeTags {

    private SyncTimeTags() {
    }

    public static void setSuperTeamMemberTimeTag(String teamId, long timeTag) {
        SuperTeamDBHelper.updateTeamMemberTimeTag(teamId, timeTag);
    }
}
