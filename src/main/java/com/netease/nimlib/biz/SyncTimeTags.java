package com.netease.nimlib.biz;

import com.netease.nimlib.superteam.SuperTeamDBHelper;

/**
 * The time tags up to which synced data is known here; the member time tag of a team is kept in
 * the team's row, the tags of the login sync among the settings of the account.
 */
public final class SyncTimeTags {

    private SyncTimeTags() {
    }

    /**
     * Writes the tag into the team's row, not into the account settings; the per-team tag kept by
     * UserConfig is a separate value.
     */
    public static void setSuperTeamMemberTimeTag(String teamId, long timeTag) {
        SuperTeamDBHelper.updateTeamMemberTimeTag(teamId, timeTag);
    }

    /**
     * The time tag the last sync of the super teams reached.
     */
    public static long getSuperTeamTimeTag() {
        // 0 until a sync of this account has stored a tag.
        return UserConfig.prefs().getLong("super_team_tt", 0);
    }

    public static void setSuperTeamTimeTag(long timeTag) {
        UserConfig.prefs().edit().putLong("super_team_tt", timeTag).apply();
    }

    /**
     * The time tag the last sync of the current account's own super team memberships reached.
     */
    public static long getMySuperTeamMemberTimeTag() {
        // 0 until a sync of this account has stored a tag.
        return UserConfig.prefs().getLong("my_super_team_member_tt", 0);
    }

    public static void setMySuperTeamMemberTimeTag(long timeTag) {
        UserConfig.prefs().edit().putLong("my_super_team_member_tt", timeTag).apply();
    }
}
