package com.netease.nimlib.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.NimCore;

import java.util.UUID;

/**
 * Identifies this installation to the servers.
 */
public final class PushClient {

    private PushClient() {
    }

    /**
     * A random id made on first use and kept for the life of the installation.
     */
    public static synchronized String getDeviceId() {
        // The method is synchronized so two first calls cannot each make an id. apply() writes
        // asynchronously, but the next read sees the value at once.
        SharedPreferences preferences = NimCore.getContext().getSharedPreferences("nim_push", Context.MODE_PRIVATE);
        String deviceId = preferences.getString("device_id", null);
        if (deviceId == null) {
            // Clearing the app's data or reinstalling the app makes a new id.
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }
}
