package com.netease.nimlib.push;

import android.content.Context;

import com.netease.nimlib.NimCore;

/**
 * The push token of this device, kept across runs.
 */
public final class PushTokenStore {

    private PushTokenStore() {
    }

    public static String getToken() {
        return NimCore.getContext().getSharedPreferences("nim_push", Context.MODE_PRIVATE).getString("push_token", null);
    }
}
