package com.netease.nimlib.superteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.RawClient;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.superteam.SuperTeamService;
import com.netease.nimlib.sdk.superteam.SuperTeamServiceObserver;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.testing.StandInTestBase;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Super teams against the stand-in server: the library logs in as alice; the other members log in
 * as raw clients.
 */
public class SuperTeamServiceTest extends StandInTestBase {

    @Test
    public void operationsAnswerAndUpdateTheLocalTables() throws Exception {
        SuperTeamService service = NIMClient.getService(SuperTeamService.class);
        RawClient dave = imLogin("dave");
        SuperTeam team = ok(service.createTeam(Arrays.asList("dave", "erin"), "ext"));
        String tid = team.getId();
        assertEquals("alice", team.getOwner());
        assertTrue(team.isMyTeam());
        assertEquals(101, dave.read().header.getCommandId());
        assertEquals(3, ok(service.queryMemberList(tid)).size());

        ok(service.updateName(tid, "Blue"));
        ok(service.muteTeam(tid, 1));
        assertEquals("Blue", SuperTeamDBHelper.querySuperTeam(tid).getName());
        assertEquals(1, SuperTeamDBHelper.querySuperTeam(tid).getMute());
        ok(service.muteMembers(tid, Collections.singletonList("dave"), true));
        assertTrue(SuperTeamDBHelper.queryTeamMember(tid, "dave").isMute());
        ok(service.addManager(tid, "erin"));
        assertEquals(TeamMemberType.Manager, SuperTeamDBHelper.queryTeamMember(tid, "erin").getMemberType());
        ok(service.removeManager(tid, "erin"));
        assertEquals(TeamMemberType.Normal, SuperTeamDBHelper.queryTeamMember(tid, "erin").getMemberType());
        ok(service.addMembers(tid, Collections.singletonList("frank")));
        assertNotNull(SuperTeamDBHelper.queryTeamMember(tid, "frank"));
        ok(service.removeMembers(tid, Collections.singletonList("frank")));
        assertNull(SuperTeamDBHelper.queryTeamMember(tid, "frank"));
        assertEquals(3, SuperTeamDBHelper.querySuperTeam(tid).getMemberCount());
        ok(service.transferTeam(tid, "dave"));
        assertEquals("dave", SuperTeamDBHelper.querySuperTeam(tid).getOwner());
        assertEquals(TeamMemberType.Owner, SuperTeamDBHelper.queryTeamMember(tid, "dave").getMemberType());
        assertEquals(TeamMemberType.Normal, SuperTeamDBHelper.queryTeamMember(tid, "alice").getMemberType());
        ok(service.quitTeam(tid));
        assertNull(SuperTeamDBHelper.queryTeamMember(tid, "alice"));
        assertFalse(SuperTeamDBHelper.querySuperTeam(tid).isMyTeam());
        assertEquals(403, await(service.updateName(tid, "Red")).code);

        String other = ok(service.createTeam(Collections.singletonList("dave"), null)).getId();
        ok(service.dismissTeam(other));
        assertNull(SuperTeamDBHelper.querySuperTeam(other));
        dave.close();
    }

    @Test
    public void notificationOfAnotherMemberUpdatesTablesAndFiresObservers() throws Exception {
        ok(NIMClient.getService(SuperTeamService.class).createTeam(Collections.<String>emptyList(), null));
        final List<Object> events = new CopyOnWriteArrayList<>();
        SuperTeamServiceObserver observer = NIMClient.getService(SuperTeamServiceObserver.class);
        observer.observeTeamUpdate(events::addAll, true);
        observer.observeTeamRemove(events::add, true);
        RawClient dave = imLogin("dave");

        PacketBuilder create = new PacketBuilder().putString("");
        PackHelper.writeList(create, Collections.singletonList("alice"));
        final String tid = dave.request(21, 5, create.putString("")).body.popProperty().getString(1);
        waitFor(() -> SuperTeamDBHelper.queryMemberList(tid).size() == 2);
        assertTrue(SuperTeamDBHelper.querySuperTeam(tid).isMyTeam());
        dave.request(21, 20, new PacketBuilder().putString(tid).putString("Green"));
        waitFor(() -> "Green".equals(SuperTeamDBHelper.querySuperTeam(tid).getName()));
        PacketBuilder kick = new PacketBuilder().putString(tid);
        PackHelper.writeList(kick, Collections.singletonList("alice"));
        assertEquals(200, dave.request(21, 6, kick).header.getResCode());
        waitFor(() -> events.stream().anyMatch(e -> e instanceof SuperTeam && tid.equals(((SuperTeam) e).getId()) && !((SuperTeam) e).isMyTeam()));
        assertTrue(events.stream().anyMatch(e -> e instanceof SuperTeam && "Green".equals(((SuperTeam) e).getName())));
        assertNull(SuperTeamDBHelper.queryTeamMember(tid, "alice"));
        dave.close();
    }

    private RawClient imLogin(String account) throws Exception {
        RawClient client = new RawClient(server.getAddress());
        ProtoPacket login = new ProtoPacket();
        login.put(2, account);
        login.put(4, account + "-token");
        assertEquals(200, client.request(1, 3, new PacketBuilder().put(login)).header.getResCode());
        return client;
    }

    private static <T> T ok(InvocationFuture<T> future) throws InterruptedException {
        Outcome<T> outcome = await(future);
        assertEquals(200, outcome.code);
        return outcome.result;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }
}
