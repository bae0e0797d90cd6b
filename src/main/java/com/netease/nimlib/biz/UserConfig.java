package com.netease.nimlib.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.superteam.SuperTeamDBHelper;

/**
 * Settings of the logged-in account, kept across runs. The member time tag of a super team is kept
 * in the team's row of the local table.
 */
public final class UserConfig {

    private UserConfig() {
    }

    public static void setMixPushEnabled(boolean enabled) {
        prefs().edit().putBoolean("mix_push_enabled", enabled).apply();
    }

    public static long getMemberTimeTag(String teamId) {
        return SuperTeamDBHelper.queryTeamMemberTimeTag(teamId);
    }

    public static void setMemberTimeTag(String teamId, long timeTag) {
        SuperTeamDBHelper.updateTeamMemberTimeTag(teamId, timeTag);
    }

    private static SharedPreferences prefs() {
        return NimCore.getContext().getSharedPreferences("nim_user_" + NimCore.getCurrentAccount(), Context.MODE_PRIVATE);
    }
}
