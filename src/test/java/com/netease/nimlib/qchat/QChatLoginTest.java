/*
 * Checks the QChat login lifecycle through NIMClient: status changes up to logout, automatic
 * reconnect after a dropped link, refused and invalid logins, repeated logins, and mutual kicking
 * between clients of one account. Observers are registered around the step under test and feed
 * thread-safe lists or CountDownLatches that the test thread awaits with timeouts. RawClient
 * provides the other devices of an account; `server` drops links and holds the expected tokens.
 */
package com.netease.nimlib.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.push.PushClient;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.qchat.QChatService;
import com.netease.nimlib.sdk.qchat.QChatServiceObserver;
import com.netease.nimlib.sdk.qchat.event.QChatKickedOutEvent;
import com.netease.nimlib.sdk.qchat.event.QChatStatusChangeEvent;
import com.netease.nimlib.sdk.qchat.param.QChatKickOtherClientsParam;
import com.netease.nimlib.sdk.qchat.result.QChatKickOtherClientsResult;
import com.netease.nimlib.sdk.qchat.result.QChatLoginResult;
import com.netease.nimlib.testing.StandInTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class QChatLoginTest extends StandInTestBase {

    @Test
    public void loginGivesTheClientAndStatusChangesReachTheObserverUntilLogout() throws Exception {
        // A CopyOnWriteArrayList, because the observer adds from the SDK's thread while the test
        // thread reads.
        final List<StatusCode> statuses = new CopyOnWriteArrayList<>();
        // Released on LOGOUT so the test reads the status list only after the final status has
        // arrived.
        final CountDownLatch loggedOut = new CountDownLatch(1);
        Observer<QChatStatusChangeEvent> observer = event -> {
            statuses.add(event.getStatus());
            if (event.getStatus() == StatusCode.LOGOUT) {
                loggedOut.countDown();
            }
        };
        NIMClient.getService(QChatServiceObserver.class).observeStatusChange(observer, true);

        Outcome<QChatLoginResult> login = await(NIMClient.getService(QChatService.class).login(loginParam("bob", "bob-token")));
        assertEquals(200, login.code);
        // A successful login must return client info carrying a device id.
        assertNotNull(login.result.getClientInfo().getDeviceId());

        assertEquals(200, await(NIMClient.getService(QChatService.class).logout()).code);
        assertTrue(loggedOut.await(10, TimeUnit.SECONDS));
        NIMClient.getService(QChatServiceObserver.class).observeStatusChange(observer, false);
        // The list is the failure message, so a missing LOGINED shows which statuses did arrive.
        assertTrue(statuses.toString(), statuses.contains(StatusCode.LOGINED));
        // LOGOUT must be the last status seen, after LOGINED.
        assertEquals(StatusCode.LOGOUT, statuses.get(statuses.size() - 1));
    }

    @Test
    public void aBrokenLinkIsConnectedAndLoggedInAgain() throws Exception {
        login("frank");
        // Two steps to count: UNLOGIN when the link drops, then LOGINED once the count is already
        // 1.
        final CountDownLatch again = new CountDownLatch(2);
        Observer<QChatStatusChangeEvent> observer = event -> {
            // && binds tighter than ||, so this reads UNLOGIN || (LOGINED && count == 1). Trace:
            // the drop gives UNLOGIN and the count goes 2 to 1; the re-login gives LOGINED and the
            // count goes 1 to 0. A LOGINED seen before any UNLOGIN is not counted.
            if (event.getStatus() == StatusCode.UNLOGIN || event.getStatus() == StatusCode.LOGINED && again.getCount() == 1) {
                again.countDown();
            }
        };
        NIMClient.getService(QChatServiceObserver.class).observeStatusChange(observer, true);
        // Closes frank's link on the server side, without any logout from the client.
        server.drop("frank");
        // The reconnect waits on Robolectric's clock, which moves only when the test moves it.
        for (int i = 0; i < 20 && !again.await(500, TimeUnit.MILLISECONDS); i++) {
            // Each round waits 500 ms of real time and then moves the simulated clock by 1 second:
            // at most 20 rounds, about 10 real seconds and 20 simulated ones.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        }
        // Zero means both the loss and the re-login were seen before the rounds ran out.
        assertEquals(0, again.getCount());
        NIMClient.getService(QChatServiceObserver.class).observeStatusChange(observer, false);
    }

    @Test
    public void refusedAndInvalidLoginsFail() throws Exception {
        // The server accepts only "right" as carol's token.
        server.tokens.put("carol", "right");
        Outcome<Object> refused = await(NIMClient.getService(QChatService.class).login(loginParam("carol", "wrong")));
        // A wrong token is answered 302 and gives no result.
        assertEquals(302, refused.code);
        assertNull(refused.result);

        // An empty account is rejected with 414.
        Outcome<Object> invalid = await(NIMClient.getService(QChatService.class).login(loginParam("", "token")));
        assertEquals(414, invalid.code);
    }

    @Test
    public void loggingInAgainAfterARefusalOrWhileLoggedInIsNotFailedByTheOldLinksClose() throws Exception {
        // erin's correct token, so the logins below succeed and only the "wrong" one is refused.
        server.tokens.put("erin", "erin-token");
        // Each round is a refused login, then a login, then a second login while already logged
        // in. Five rounds repeat the sequence to expose a failure that depends on timing.
        for (int i = 0; i < 5; i++) {
            assertEquals(302, await(NIMClient.getService(QChatService.class).login(loginParam("erin", "wrong"))).code);
            login("erin");
            login("erin");
        }
    }

    @Test
    public void clientsOfOneAccountKickEachOther() throws Exception {
        login("dave");
        // A second client of dave on its own device id, which the SDK login then kicks.
        RawClient first = RawClient.loginQChat(server, APP_KEY, "dave", "dave-token", "first-device");
        Outcome<QChatKickOtherClientsResult> kick = await(NIMClient.getService(QChatService.class)
                .kickOtherClients(new QChatKickOtherClientsParam(Collections.singletonList("first-device"))));
        assertEquals(200, kick.code);
        assertEquals(Collections.singletonList("first-device"), kick.result.getDeviceIds());
        first.close();

        final CountDownLatch kicked = new CountDownLatch(1);
        Observer<QChatKickedOutEvent> observer = event -> kicked.countDown();
        // Registered before the second raw client acts, so the kick of the SDK login is caught.
        NIMClient.getService(QChatServiceObserver.class).observeKickedOut(observer, true);
        RawClient second = RawClient.loginQChat(server, APP_KEY, "dave", "dave-token", "second-device");
        // Kicks the SDK's own login by the device id PushClient reports.
        second.kickOtherClients(PushClient.getDeviceId());
        // Waits up to 10 seconds for the kicked-out event.
        assertTrue(kicked.await(10, TimeUnit.SECONDS));
        NIMClient.getService(QChatServiceObserver.class).observeKickedOut(observer, false);
        second.close();
    }
}
