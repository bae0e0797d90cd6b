/*
 * Tests enabling and disabling mix push through MixPushService. A vendor registered with
 * MixPushRegistrar in setup supplies the token. Each test checks the code its enable future
 * completes with and the token IMixPushInteract holds afterwards. One test uses a vendor that
 * parks its callbacks in a queue, so the test decides when each registration answers, and it moves
 * the Robolectric clock past the first enable's wait. Another test drops alice's login from the
 * server side first.
 */
package com.netease.nimlib.mixpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.biz.RequestDispatcher;
import com.netease.nimlib.biz.request.qchat.QChatTokenRequest;
import com.netease.nimlib.mixpush.model.PushToken;
import com.netease.nimlib.mixpush.register.MixPushRegistrar;
import com.netease.nimlib.mixpush.register.VendorPushService;
import com.netease.nimlib.plugin.interact.IMixPushInteract;
import com.netease.nimlib.plugin.interact.InteractManager;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.mixpush.MixPushServiceObserve;
import com.netease.nimlib.sdk.mixpush.model.MixPushToken;
import com.netease.nimlib.testing.StandInTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stub.mixpush.StandInVendorPush;

public class MixPushServiceTest extends StandInTestBase {

    /**
     * Runs before each test, so the vendor name StandInVendorPush.NAME resolves to a registered
     * StandInVendorPush. The fresh MixPushConfig replaces whatever config an earlier test left in
     * the shared options.
     */
    @Before
    public void useTheStandInVendor() {
        MixPushRegistrar.addService(new StandInVendorPush());
        NimCore.getOptions().mixPushConfig = new MixPushConfig();
        NimCore.getOptions().mixPushConfig.vendor = StandInVendorPush.NAME;
    }

    @Test
    public void enablingCommitsTheVendorTokenAndDisablingCommitsAnEmptyOne() throws Exception {
        // The IM link logs in on its first request.
        RequestDispatcher.getInstance().send(new QChatTokenRequest());
        assertEquals(StatusCode.LOGINED, NimCore.getStatus());
        // A thread-safe list, so tokens added by whichever thread delivers the event are visible
        // to the asserts.
        final List<MixPushToken> tokens = new CopyOnWriteArrayList<>();
        Observer<MixPushToken> observer = tokens::add;
        // Registered before enable so the token event is caught. It is unregistered right after,
        // so the later enable(false) cannot add to tokens and the size stays 1.
        NIMClient.getService(MixPushServiceObserve.class).observeMixPushToken(observer, true);

        assertEquals(200, await(NIMClient.getService(MixPushService.class).enable(true)).code);
        NIMClient.getService(MixPushServiceObserve.class).observeMixPushToken(observer, false);
        assertEquals(1, tokens.size());
        assertEquals(StandInVendorPush.PUSH_TYPE, tokens.get(0).getPushType());
        IMixPushInteract interact = (IMixPushInteract) InteractManager.getInstance().getInteract(IMixPushInteract.class);
        assertNotNull(tokens.get(0).getToken());
        assertEquals(tokens.get(0).getToken(), interact.getPushToken());

        assertEquals(200, await(NIMClient.getService(MixPushService.class).enable(false)).code);
        assertNull(interact.getPushToken());
    }

    @Test
    public void enablingRightAfterInitAnswers200() throws Exception {
        // The IM link logs in at init.
        assertEquals(200, await(NIMClient.getService(MixPushService.class).enable(true)).code);
    }

    @Test
    public void aTokenArrivingAfterItsEnableTimedOutDoesNotEndTheNextEnable() throws Exception {
        // Each register call parks its callback here instead of answering, so the test chooses
        // when and in which order each enable gets a token.
        final BlockingQueue<MixPushCallback> registrations = new LinkedBlockingQueue<>();
        MixPushRegistrar.addService(new VendorPushService() {
            @Override
            public String getName() {
                return StandInVendorPush.NAME;
            }

            @Override
            public int getPushType() {
                return StandInVendorPush.PUSH_TYPE;
            }

            @Override
            public void register(Context context, MixPushCallback callback) {
                registrations.add(callback);
            }
        });
        MixPushService mixPush = NIMClient.getService(MixPushService.class);
        InvocationFuture<Void> first = mixPush.enable(true);
        MixPushCallback late = registrations.poll(10, TimeUnit.SECONDS);
        // The first registration has been polled but never answered, so advancing the shadow clock
        // 30 seconds lets the first enable give up; it completes with 8.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        assertEquals(8, await(first).code);

        InvocationFuture<Void> second = mixPush.enable(true);
        MixPushCallback current = registrations.poll(10, TimeUnit.SECONDS);
        // The stale callback answers before the current one. The second enable must still end on
        // its own callback, with 200 and "current" committed, not "late".
        late.onResult(new PushToken(StandInVendorPush.PUSH_TYPE, StandInVendorPush.NAME, "late"));
        current.onResult(new PushToken(StandInVendorPush.PUSH_TYPE, StandInVendorPush.NAME, "current"));
        assertEquals(200, await(second).code);
        IMixPushInteract interact = (IMixPushInteract) InteractManager.getInstance().getInteract(IMixPushInteract.class);
        assertEquals("current", interact.getPushToken());
    }

    @Test
    public void enablingWhileTheImLinkIsNotLoggedInAnswers1() throws Exception {
        // The link logged in at init breaks when the server drops it.
        server.drop("alice");
        // Polls at most 100 times 50 ms, about 5 seconds, until the status leaves LOGINED. If it
        // never does, the loop just ends and enable is called anyway.
        for (int i = 0; i < 100 && NimCore.getStatus() == StatusCode.LOGINED; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, await(NIMClient.getService(MixPushService.class).enable(true)).code);
    }
}
