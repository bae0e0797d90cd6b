package com.netease.nimlib.mixpush.register;

import android.content.Context;

import com.netease.nimlib.mixpush.MixPushCallback;

/**
 * A phone vendor's push service, as the app adds it with {@link MixPushRegistrar#addService}.
 */
public interface VendorPushService {

    /**
     * The vendor's name, as the mix push config of the options names it.
     */
    String getName();

    /**
     * The push type the server knows this vendor's tokens by; above 0.
     */
    int getPushType();

    /**
     * Registers this device; the callback gets the token the service hands it, or null.
     */
    void register(Context context, MixPushCallback callback);
}
