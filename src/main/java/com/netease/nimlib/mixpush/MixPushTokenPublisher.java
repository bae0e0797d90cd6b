package com.netease.nimlib.mixpush;

import com.netease.nimlib.ipc.ObserverRegistry;
import com.netease.nimlib.sdk.mixpush.model.MixPushToken;

public class MixPushTokenPublisher {

    public static void publishToken(MixPushToken token) {
        // Observers must register under this same joined key to receive published tokens.
        ObserverRegistry.publish("MixPushServiceObserve" + "/observeMixPushToken", token);
    }
}
