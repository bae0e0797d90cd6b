package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.mixpush.model.MixPushToken;

/**
 * Mix push events, published by mixpush/MixPushTokenPublisher.
 */
public interface MixPushServiceObserve {

    /** The push token, each time the server accepted one. */
    void observeMixPushToken(Observer<MixPushToken> observer, boolean register);
}
