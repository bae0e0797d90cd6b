/*
 * Checks what a QChat login pulls in from the server. In the first test, a RawClient logged in as
 * bob sends notifications to alice while her SDK login is absent, and each later login is expected
 * to sync only what it has not yet seen. The second test stores a do-not-disturb config, logs out,
 * and reads it back from the sync at the next login. The third saves a PushToken before login and
 * polls `server.sync` until the token shows up. notify sends one raw notification, and next polls
 * a queue and fails if nothing comes within 10 seconds.
 */
package com.netease.nimlib.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.mixpush.model.PushToken;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatDndPushConfigImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.qchat.QChatServerService;
import com.netease.nimlib.sdk.qchat.QChatService;
import com.netease.nimlib.sdk.qchat.QChatServiceObserver;
import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;
import com.netease.nimlib.sdk.qchat.model.QChatPushConfig;
import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;
import com.netease.nimlib.testing.StandInTestBase;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * What a QChat login brings along: the sync of missed system notifications and of the
 * do-not-disturb config from the kept time tags, and the kept mix push token.
 */
public class QChatLoginSyncTest extends StandInTestBase {

    @Test
    public void notificationsSentWhileLoggedOutArriveAtTheNextLoginOnce() throws Exception {
        BlockingQueue<List<QChatSystemNotification>> received = new LinkedBlockingQueue<>();
        Observer<List<QChatSystemNotification>> observer = received::add;
        // Registered before any login, so the sync delivered during login is caught.
        NIMClient.getService(QChatServiceObserver.class).observeReceiveSystemNotification(observer, true);
        // try-with-resources closes bob's raw link even when an assertion inside fails.
        try (RawClient bob = RawClient.loginQChat(server, APP_KEY, "bob", "bob-token", "bob-device")) {
            // Sent before alice's SDK login, so it can only reach her through the sync at login.
            notify(bob, "first");
            login("alice");
            // The first list delivered must carry "first" at index 0.
            assertEquals("first", next(received).get(0).getBody());

            // Logging out must succeed before "second" is sent, so that it too is missed while
            // logged out and has to come through sync.
            assertEquals(200, await(NIMClient.getService(QChatService.class).logout()).code);
            notify(bob, "second");
            login("alice");
            // the kept tag leaves out what the first login already got
            List<QChatSystemNotification> again = next(received);
            // If the kept tag were ignored, the sync would bring "first" again and the size would
            // be 2.
            assertEquals(1, again.size());
            assertEquals("second", again.get(0).getBody());
        }
        NIMClient.getService(QChatServiceObserver.class).observeReceiveSystemNotification(observer, false);
    }

    @Test
    public void theDndConfigIsStoredAndReachesTheNextLoginOfTheAccount() throws Exception {
        login("alice");
        QChatDndPushConfigImpl config = new QChatDndPushConfigImpl();
        config.setPushShowNoDetail(true);
        config.setNoDisturbOpen(true);
        // 22:30 to 7:15, a window that spans midnight.
        config.setStartHour(22);
        config.setStartMinute(30);
        config.setEndHour(7);
        config.setEndMinute(15);
        config.setPushMsgType(QChatPushMsgType.MENTION_ONLY);
        assertEquals(200, await(NIMClient.getService(QChatServerService.class).updatePushNoDisturbConfig(config)).code);
        // Logging out makes the next login a fresh one that runs the sync again.
        assertEquals(200, await(NIMClient.getService(QChatService.class).logout()).code);

        BlockingQueue<QChatPushConfig> synced = new LinkedBlockingQueue<>();
        Observer<QChatPushConfig> observer = synced::add;
        // Registered before the login so the config pushed by the sync is not missed.
        NIMClient.getService(QChatServiceObserver.class).observePushNoDisturbConfigUpdate(observer, true);
        login("alice");
        QChatPushConfig got = next(synced);
        NIMClient.getService(QChatServiceObserver.class).observePushNoDisturbConfigUpdate(observer, false);
        assertTrue(got.isPushShowNoDetail());
        assertTrue(got.isNoDisturbOpen());
        // The four fields are compared as one string so a mismatch shows all of them. For example,
        // 22, 30, 7 and 15 give "22:30-7:15"; there is no zero padding, so 7 stays "7".
        assertEquals("22:30-7:15", got.getStartHour() + ":" + got.getStartMinute() + "-" + got.getEndHour() + ":" + got.getEndMinute());
        assertEquals(QChatPushMsgType.MENTION_ONLY, got.getPushMsgType());
    }

    @Test
    public void theKeptMixPushTokenReachesTheServerAtLogin() throws Exception {
        // Saved before login, so the login itself has to carry the kept token to the server.
        PushToken.saveToken(new PushToken(5, "stand-in", "device-token"));
        login("alice");
        // Up to 100 checks with 50 ms sleeps, about 5 seconds, ending as soon as the server has a
        // token recorded for alice.
        for (int i = 0; i < 100 && server.sync.getPushToken("alice") == null; i++) {
            Thread.sleep(50);
        }
        // Still null after the loop means the token never arrived, and the comparison fails.
        assertEquals("device-token", server.sync.getPushToken("alice"));
    }

    /**
     * Builds one notification packet addressed to alice in a JSON array, with the body and a
     * body-derived unique string, and sends it as raw command 24/13 from the given client; only a
     * 200 answer passes.
     */
    private void notify(RawClient from, String body) throws Exception {
        ProtoPacket notification = new ProtoPacket();
        notification.put(1, 3);
        notification.put(2, 7L);
        notification.put(4, "[\"alice\"]");
        notification.put(11, 100);
        // Appending "-uuid" to the body gives each notification its own value, as long as bodies
        // differ.
        notification.put(12, body + "-uuid");
        notification.put(14, body);
        assertEquals(200, from.request(24, 13, new PacketBuilder().put(notification)).header.getResCode());
    }

    private static <T> T next(BlockingQueue<T> queue) throws InterruptedException {
        // Blocks up to 10 seconds; a null here fails with "nothing arrived" rather than being
        // returned.
        T item = queue.poll(10, TimeUnit.SECONDS);
        assertNotNull("nothing arrived", item);
        return item;
    }
}
