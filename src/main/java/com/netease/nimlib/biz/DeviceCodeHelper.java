package com.netease.nimlib.biz;

import android.content.Context;

import com.netease.nimlib.util.DeviceInfo;

/**
 * The code the server knows this device by: its vendor and Android id.
 */
public final class DeviceCodeHelper {

    private DeviceCodeHelper() {
    }

    public static String getDeviceCode(Context context) {
        String id = DeviceInfo.getExtraId();
        // Without an extra id the result is null, not a code made of the vendor alone.
        return id == null ? null : DeviceInfo.getVendor() + "-" + id;
    }
}
