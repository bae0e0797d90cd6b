package com.netease.nimlib.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.NimCore;

/**
 * Settings of the logged-in account, kept across runs.
 */
public final class UserConfig {

    private UserConfig() {
    }

    public static void setMixPushEnabled(boolean enabled) {
        prefs().edit().putBoolean("mix_push_enabled", enabled).apply();
    }

    private static SharedPreferences prefs() {
        return NimCore.getContext().getSharedPreferences("nim_user_" + NimCore.getCurrentAccount(), Context.MODE_PRIVATE);
    }
}
