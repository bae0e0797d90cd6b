package com.netease.nimlib.mixpush;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.mixpush.register.MixPushRegistrar;
import com.netease.nimlib.mixpush.register.VendorPushService;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;

/**
 * The push platform of this device: the push service of the vendor the mix push config names,
 * kept once found until {@link #reset()}.
 */
public final class MixPushPlatform {

    /**
     * 0 means no service has been found yet.
     */
    private static int pushType;

    private MixPushPlatform() {
    }

    /**
     * The push type of the platform; 0 when the options name no vendor or no push service was
     * added for it.
     */
    public static synchronized int getPushType() {
        // Because 0 also means not found, a device without a service looks it up again on every
        // call. A nonzero type is kept until reset().
        if (pushType == 0) {
            MixPushConfig config = NimCore.getOptions().mixPushConfig;
            // A missing mix push config gives 0.
            VendorPushService service = config == null ? null : MixPushRegistrar.findService(config.vendor);
            pushType = service == null ? 0 : service.getPushType();
        }
        return pushType;
    }

    public static synchronized void reset() {
        pushType = 0;
    }
}
