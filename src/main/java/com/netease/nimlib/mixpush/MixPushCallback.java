package com.netease.nimlib.mixpush;

import com.netease.nimlib.mixpush.model.PushToken;

/**
 * Gets the outcome of a registration with a phone vendor's push service: the token it handed this
 * device, or null when registration failed.
 */
public interface MixPushCallback {

    /**
     * Implementations must accept null, which marks a failed registration.
     */
    void onResult(PushToken token);
}
