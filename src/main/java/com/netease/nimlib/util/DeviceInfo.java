package com.netease.nimlib.util;

import android.os.Build;
import android.provider.Settings;

import com.netease.nimlib.NimCore;

/**
 * Identifies the device to the server at login.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getOsInfo() {
        // For example, "13 (API 33)".
        return Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    public static String getVendor() {
        return Build.MANUFACTURER;
    }

    /**
     * The device's Android id; null before init.
     */
    public static String getExtraId() {
        // Without a context there is no content resolver to ask, so null stands for not yet
        // initialized.
        if (NimCore.getContext() == null) {
            return null;
        }
        return Settings.Secure.getString(NimCore.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
