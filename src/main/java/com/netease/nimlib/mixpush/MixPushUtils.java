package com.netease.nimlib.mixpush;

import com.netease.nimlib.mixpush.register.MixPushRegistrar;
import com.netease.nimlib.mixpush.register.VendorPushService;

/**
 * Names of the push platforms.
 */
public final class MixPushUtils {

    private MixPushUtils() {
    }

    /**
     * The vendor name of a push type; null when no push service of that type was added.
     */
    public static String getPushName(int pushType) {
        // The lookup is by push type only. A second service added with the same type replaced the
        // first one.
        VendorPushService service = MixPushRegistrar.getService(pushType);
        return service == null ? null : service.getName();
    }
}
