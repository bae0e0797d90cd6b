package com.netease.nimlib.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.NimCore;

/**
 * Settings of the logged-in account, kept across runs. The member time tag of a super team here is
 * the time of its last member sync answer; notifications advance only the one in the team's row.
 */
public final class UserConfig {

    private UserConfig() {
    }

    public static void setMixPushEnabled(boolean enabled) {
        prefs().edit().putBoolean("mix_push_enabled", enabled).apply();
    }

    /**
     * One key per team id; 0 when none was stored. Only sync answers set this; notifications move
     * the tag in the team's row instead.
     */
    public static long getMemberTimeTag(String teamId) {
        return prefs().getLong("super_team_member_tt_" + teamId, 0);
    }

    public static void setMemberTimeTag(String teamId, long timeTag) {
        // apply() makes the value readable at once and writes it to disk later.
        prefs().edit().putLong("super_team_member_tt_" + teamId, timeTag).apply();
    }

    /**
     * The time tag the last sync of teams reached.
     */
    public static long getTeamSyncTime() {
        return prefs().getLong("team_sync_time", 0);
    }

    public static void setTeamSyncTime(long time) {
        prefs().edit().putLong("team_sync_time", time).apply();
    }

    /**
     * The time tag up to which the read acks of sessions came with the login sync.
     */
    public static long getLoginSyncTime() {
        return prefs().getLong("login_sync_time", 0);
    }

    public static void setLoginSyncTime(long time) {
        prefs().edit().putLong("login_sync_time", time).apply();
    }

    /**
     * Looked up again on every call and named after the current account, so each read or write
     * goes to whichever account is current at that moment.
     */
    static SharedPreferences prefs() {
        return NimCore.getContext().getSharedPreferences("nim_user_" + NimCore.getCurrentAccount(), Context.MODE_PRIVATE);
    }
}
