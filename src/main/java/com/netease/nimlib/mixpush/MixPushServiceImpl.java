/*
 * Exposes mix push to apps and to the rest of the library through one object: startup registers
 * the same instance as both the MixPushService and the IMixPushInteract plugin. Switch requests
 * are queued in MixPushSwitchManager with the current transaction. The token calls read and clear
 * the token PushToken keeps in shared preferences.
 */
package com.netease.nimlib.mixpush;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.mixpush.model.PushToken;
import com.netease.nimlib.plugin.interact.IMixPushInteract;
import com.netease.nimlib.plugin.interact.InteractManager;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.transaction.TransactionService;

/**
 * The mix push part: its service, whose calls queue in {@link MixPushSwitchManager}, and the push
 * token the rest of the library reads.
 */
public class MixPushServiceImpl extends TransactionService implements MixPushService, IMixPushInteract {

    public static void startup() {
        MixPushServiceImpl impl = new MixPushServiceImpl();
        NimCore.registerService(MixPushService.class, impl);
        InteractManager.getInstance().register(IMixPushInteract.class, impl);
    }

    @Override
    public InvocationFuture<Void> enable(boolean enable) {
        MixPushSwitchManager.getInstance().enqueue(enable, getTransaction(), -1);
        return null;
    }

    @Override
    public String getPushToken() {
        PushToken token = PushToken.getSavedToken();
        // A kept entry always yields a PushToken, so null here means no token is stored.
        return token == null ? null : token.getToken();
    }

    @Override
    public void clearLocalConfig() {
        // Null clears every key of the push preferences and, unlike a real save, publishes nothing
        // to token observers.
        PushToken.saveToken(null);
    }
}
