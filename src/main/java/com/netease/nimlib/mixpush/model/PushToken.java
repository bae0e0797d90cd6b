package com.netease.nimlib.mixpush.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.mixpush.MixPushTokenPublisher;
import com.netease.nimlib.sdk.mixpush.model.MixPushToken;

/**
 * A push token a vendor's push service handed this device: its push type, the vendor's name and
 * the token. The token the server accepted is kept across runs.
 */
public class PushToken {

    /**
     * This preferences file holds only the kept token, so clearing it drops nothing else.
     */
    private static final String PREFS = "nim_mixpush";

    private final int type;

    private final String name;

    private final String token;

    public PushToken(int type, String name, String token) {
        this.type = type;
        this.name = name;
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    /**
     * True for a null or empty token. The type and name are not looked at.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(token);
    }

    /**
     * Keeps the token the server accepted and publishes it to the token observers; null forgets
     * the kept one.
     */
    public static void saveToken(PushToken token) {
        SharedPreferences.Editor editor = prefs().edit();
        if (token == null) {
            // clear() removes every key of this file, and no observer hears of the removal.
            editor.clear().apply();
            return;
        }
        // One apply() writes the three keys together. apply() writes to disk asynchronously, but
        // later reads see the values at once.
        editor.putInt("type", token.type).putString("name", token.name).putString("token", token.token).apply();
        // Published on every save, even when the token equals the one already kept.
        MixPushTokenPublisher.publishToken(new MixPushToken(token.type, token.token));
    }

    /**
     * The kept token; null when none is kept.
     */
    public static PushToken getSavedToken() {
        SharedPreferences prefs = prefs();
        // The token key alone marks a kept token. A missing type reads as 0 and a missing name as
        // null.
        if (!prefs.contains("token")) {
            return null;
        }
        return new PushToken(prefs.getInt("type", 0), prefs.getString("name", null), prefs.getString("token", null));
    }

    private static SharedPreferences prefs() {
        return NimCore.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
