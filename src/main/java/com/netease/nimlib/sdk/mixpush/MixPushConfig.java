package com.netease.nimlib.sdk.mixpush;

/**
 * Mix push settings of the SDK options: the phone vendor whose push service the app uses.
 */
public class MixPushConfig {

    /**
     * The vendor's name, as its push service was added (mixpush.register.MixPushRegistrar); null
     * for none, which leaves push unsupported.
     */
    public String vendor;

    /**
     * Whether the push service of the device's own vendor is chosen, when one was added, instead
     * of the named one.
     */
    public boolean autoSelectPushType;
}
