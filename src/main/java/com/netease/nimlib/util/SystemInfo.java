/*
 * Describes the device from Build fields and the current resource configuration: an OS string, the
 * maker and model name, and a numeric device kind.
 */
package com.netease.nimlib.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

/**
 * What the device is: its system, name and kind.
 */
public final class SystemInfo {

    private SystemInfo() {
    }

    public static String getOs() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getDeviceName(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * 1 phone, 2 tablet, 3 television, 10 watch.
     */
    public static int getDeviceType(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // The mask keeps only the UI mode type bits and drops the night-mode bits.
        int uiMode = configuration.uiMode & Configuration.UI_MODE_TYPE_MASK;
        if (uiMode == Configuration.UI_MODE_TYPE_TELEVISION) {
            return 3;
        }
        if (uiMode == Configuration.UI_MODE_TYPE_WATCH) {
            return 10;
        }
        // A smallest width of 600 dp gives 2; 411 dp gives 1.
        return configuration.smallestScreenWidthDp >= 600 ? 2 : 1;
    }
}
