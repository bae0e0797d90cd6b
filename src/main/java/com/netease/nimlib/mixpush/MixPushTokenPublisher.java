/*
 * Broadcasts a new third-party push token to the observers registered under the mix-push token
 * observation key.
 */
package com.netease.nimlib.mixpush;

import com.netease.nimlib.invocation.ObserverNotifier;
import com.netease.nimlib.sdk.mixpush.model.MixPushToken;

public class MixPushTokenPublisher {

    public static void publishToken(MixPushToken token) {
        ObserverNotifier.notifyObservers("MixPushServiceObserve" + "/observeMixPushToken", token);
    }
}
