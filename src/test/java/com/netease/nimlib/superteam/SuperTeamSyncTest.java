package com.netease.nimlib.superteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.biz.RequestDispatcher;
import com.netease.nimlib.biz.UserConfig;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.qchat.RawClient;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.superteam.SuperTeamService;
import com.netease.nimlib.sdk.superteam.SuperTeamServiceObserver;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.session.SessionAckCache;
import com.netease.nimlib.testing.StandInTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The login sync of super teams and the read acks of their sessions, against the stand-in: the
 * library logs in as alice at init; dave and alice's other login are raw clients. Team ids are
 * new in each test, as the read acks stay in memory across tests.
 */
public class SuperTeamSyncTest extends StandInTestBase {

    private static final SessionTypeEnum TYPE = SessionTypeEnum.SUPER_TEAM;

    private RawClient dave;

    /**
     * Waits for the end of the sync of the login at init (the team sync time it stores).
     */
    @Before
    public void setUp() throws Exception {
        waitFor(() -> UserConfig.getTeamSyncTime() > 0);
        dave = RawClient.loginIm(server, "dave");
    }

    @After
    public void tearDown() throws Exception {
        dave.close();
    }

    @Test
    public void memberAddedWhileLoggedOutHasTheTeamAfterItsNextLogin() throws Exception {
        // Alice goes offline before the team exists, so she can learn of it only through the sync
        // at her next login.
        goOffline();
        String tid = teamOfDave();
        assertTrue(relogin());
        SuperTeam team = SuperTeamDBHelper.querySuperTeam(tid);
        assertTrue(team.isMyTeam());
        assertEquals("dave", team.getOwner());
        assertEquals(TeamMemberType.Normal, SuperTeamDBHelper.queryTeamMember(tid, "alice").getMemberType());
    }

    /**
     * A team that stopped being alice's while she was logged out is marked so, and the observers
     * are told, at her next login.
     */
    @Test
    public void memberRemovedWhileLoggedOutLosesTheTeamAtItsNextLogin() throws Exception {
        String tid = teamOfDave();
        // The team must be stored as hers before she goes offline, so that losing it is a change
        // the sync has to apply.
        waitFor(() -> SuperTeamDBHelper.querySuperTeam(tid) != null);
        goOffline();
        PacketBuilder kick = new PacketBuilder().putString(tid);
        PackHelper.writeList(kick, Collections.singletonList("alice"));
        assertEquals(200, dave.request(21, 6, kick).header.getResCode());
        List<SuperTeam> removed = new CopyOnWriteArrayList<>();
        Observer<SuperTeam> observer = removed::add;
        // Registered after the kick and before the relogin, so only the login sync can fill the
        // list.
        NIMClient.getService(SuperTeamServiceObserver.class).observeTeamRemove(observer, true);
        assertTrue(relogin());
        NIMClient.getService(SuperTeamServiceObserver.class).observeTeamRemove(observer, false);
        assertFalse(SuperTeamDBHelper.querySuperTeam(tid).isMyTeam());
        assertEquals(tid, removed.get(0).getId());
    }

    @Test
    public void markingASessionReadAnswers200AndKeepsTheAck() throws Exception {
        String tid = teamOfDave();
        long time = System.currentTimeMillis();
        assertEquals(200, await(NIMClient.getService(SuperTeamService.class).markSessionRead(tid, time)).code);
        // The kept ack time is exactly the time given, not rounded and not replaced by the clock.
        assertEquals(time, SessionAckCache.getAckTime(tid, TYPE));
    }

    @Test
    public void anotherLoginOfTheAccountGetsTheAckPushed() throws Exception {
        String tid = teamOfDave();
        long time = System.currentTimeMillis();
        try (RawClient other = RawClient.loginIm(server, "alice")) {
            ack(other, tid, time);
            // Nothing is asserted on the answer here. The wait ends only once the pushed ack
            // covers the time.
            waitFor(() -> !SessionAckCache.isAckNeeded(tid, TYPE, time));
        }
    }

    /**
     * The read acks asked for at login are kept only with sessionReadAck. The acks are ahead of
     * the clock, so that marking the session read here (up to now, as the pushes and the login
     * sync's acks do) stays below them.
     */
    @Test
    public void readAckAnswerOfTheLoginIsKeptOnlyWithSessionReadAck() throws Exception {
        String tid = teamOfDave();
        long time = System.currentTimeMillis() + 60_000;
        try (RawClient other = RawClient.loginIm(server, "alice")) {
            ack(other, tid, time);
            NimCore.getOptions().sessionReadAck = true;
            assertTrue(relogin());
            assertEquals(time, SessionAckCache.getAckTime(tid, TYPE));

            // A newer ack, one ms later, is made while sessionReadAck is off, so the stored value
            // must stay at time.
            ack(other, tid, time + 1);
            NimCore.getOptions().sessionReadAck = false;
            assertTrue(relogin());
            assertEquals(time, SessionAckCache.getAckTime(tid, TYPE));
        }
    }

    /**
     * Logs the IM link in again as the library does at init; answers the sync state the
     * observer got at the end of the login sync.
     */
    private boolean relogin() throws Exception {
        List<Boolean> states = new CopyOnWriteArrayList<>();
        Observer<Boolean> observer = states::add;
        NIMClient.getService(SuperTeamServiceObserver.class).observeSyncState(observer, true);
        // The sync time must pass this value, so an earlier sync's stored time can't end the wait.
        long before = UserConfig.getTeamSyncTime();
        RequestDispatcher.getInstance().startLogin();
        waitFor(() -> !states.isEmpty() && UserConfig.getTeamSyncTime() > before);
        NIMClient.getService(SuperTeamServiceObserver.class).observeSyncState(observer, false);
        // This is the state from the first sync that ends after the call.
        return states.get(0);
    }

    private void goOffline() throws Exception {
        server.drop("alice");
        // The wait ensures the next login is a new one rather than the old link still counting as
        // logged in.
        waitFor(() -> NimCore.getStatus() != StatusCode.LOGINED);
    }

    /**
     * Dave creates a team of a new id with alice.
     */
    private String teamOfDave() throws Exception {
        // A new id in each test, since the read acks kept in memory would otherwise carry over.
        PacketBuilder create = new PacketBuilder().putString("t" + System.nanoTime());
        PackHelper.writeList(create, Collections.singletonList("alice"));
        return dave.request(21, 5, create.putString("")).body.popProperty().getString(1);
    }

    private static void ack(RawClient client, String tid, long time) throws Exception {
        assertEquals(200, client.request(21, 114, new PacketBuilder().putString(tid).putLong(time)).header.getResCode());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }
}
