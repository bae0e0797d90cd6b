package com.netease.nimlib.sdk.mixpush.model;

/**
 * The push token this device registered with a vendor's push service, and its push type.
 */
public class MixPushToken {

    private final int pushType;

    private final String token;

    /**
     * Immutable. The token only has meaning together with its pushType.
     */
    public MixPushToken(int pushType, String token) {
        this.pushType = pushType;
        this.token = token;
    }

    public int getPushType() {
        return pushType;
    }

    public String getToken() {
        return token;
    }
}
