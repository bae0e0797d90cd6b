package com.netease.nimlib.superteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.biz.RequestDispatcher;
import com.netease.nimlib.biz.UserConfig;
import com.netease.nimlib.biz.request.qchat.QChatTokenRequest;
import com.netease.nimlib.database.DatabaseHolder;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.RawClient;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.superteam.SuperTeamService;
import com.netease.nimlib.sdk.superteam.SuperTeamServiceObserver;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.session.IMMessageImpl;
import android.database.Cursor;
import com.netease.nimlib.testing.StandInTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Super teams against the stand-in server: the library logs in as alice; the other members log in
 * as raw clients. Each job checks the answer and the local tables.
 */
public class SuperTeamServiceTest extends StandInTestBase {

    /**
     * Fed by both the team and the member update observers, so it holds SuperTeam and TeamMember
     * entries, which tests tell apart with instanceof.
     */
    private final List<Object> updated = new CopyOnWriteArrayList<>();

    /**
     * Only onRemove adds to this list, so every entry is a SuperTeam, as removedTeam's cast relies
     * on.
     */
    private final List<Object> removed = new CopyOnWriteArrayList<>();

    /**
     * The observers are kept in fields so that tearDown unregisters the same instances that setUp
     * registered.
     */
    private final Observer<List<SuperTeam>> onUpdate = updated::addAll;

    private final Observer<SuperTeam> onRemove = removed::add;

    private final Observer<List<TeamMember>> onMemberUpdate = updated::addAll;

    private SuperTeamService service;

    private RawClient dave;

    /**
     * Logs alice's IM link in (on its first request) and empties her tables: the database stays
     * open across tests while the stand-in hands out the same team ids again.
     */
    @Before
    public void setUp() throws Exception {
        RequestDispatcher.getInstance().send(new QChatTokenRequest());
        DatabaseHolder.getDatabase().delete("super_team_member", null, null);
        DatabaseHolder.getDatabase().delete("super_team", null, null);
        service = NIMClient.getService(SuperTeamService.class);
        SuperTeamServiceObserver observer = NIMClient.getService(SuperTeamServiceObserver.class);
        observer.observeTeamUpdate(onUpdate, true);
        observer.observeTeamRemove(onRemove, true);
        observer.observeMemberUpdate(onMemberUpdate, true);
        // Dave logs in after the observers are registered, so anything his commands cause is
        // already observed.
        dave = RawClient.loginIm(server, "dave");
    }

    @After
    public void tearDown() throws Exception {
        SuperTeamServiceObserver observer = NIMClient.getService(SuperTeamServiceObserver.class);
        observer.observeTeamUpdate(onUpdate, false);
        observer.observeTeamRemove(onRemove, false);
        observer.observeMemberUpdate(onMemberUpdate, false);
        // Closing dave's socket ends his login, so each test starts with a fresh one.
        dave.close();
    }

    @Test
    public void createAnswersAndStoresTheTeamAndItsMembers() throws Exception {
        // Two invited members plus alice as owner give the member count of 3.
        SuperTeam team = ok(service.createTeam(Arrays.asList("dave", "erin"), "ext"));
        assertEquals("alice", team.getOwner());
        assertTrue(team.isMyTeam());
        assertEquals(3, team.getMemberCount());
        assertEquals("ext", team.getExtension());
        // The member rows may be stored after the answer, so the test polls until all three are
        // present.
        waitFor(() -> SuperTeamDBHelper.queryMemberList(team.getId()).size() == 3);
        SuperTeam stored = SuperTeamDBHelper.querySuperTeam(team.getId());
        assertEquals("alice", stored.getOwner());
        assertTrue(stored.isMyTeam());
        assertEquals(TeamMemberType.Owner, SuperTeamDBHelper.queryTeamMember(team.getId(), "alice").getMemberType());
        assertEquals("alice", SuperTeamDBHelper.queryTeamMember(team.getId(), "erin").getInviter());
    }

    @Test
    public void inviteAndKickChangeTheStoredMembersAndCount() throws Exception {
        String tid = createTeam("dave", "erin");
        // Adding frank raises the stored count from 3 to 4; removing two on the next steps leaves
        // alice and dave, a count of 2.
        ok(service.addMembers(tid, Collections.singletonList("frank")));
        assertEquals(TeamMemberType.Normal, SuperTeamDBHelper.queryTeamMember(tid, "frank").getMemberType());
        assertEquals(4, SuperTeamDBHelper.querySuperTeam(tid).getMemberCount());
        ok(service.removeMembers(tid, Arrays.asList("frank", "erin")));
        assertEquals(accounts("alice", "dave"), accounts(SuperTeamDBHelper.queryMemberList(tid)));
        assertEquals(2, SuperTeamDBHelper.querySuperTeam(tid).getMemberCount());
    }

    @Test
    public void renameUpdatesTheStoredTeam() throws Exception {
        String tid = createTeam("dave");
        ok(service.updateName(tid, "Blue"));
        assertEquals("Blue", SuperTeamDBHelper.querySuperTeam(tid).getName());
    }

    @Test
    public void mutingMembersAndTheTeamIsStored() throws Exception {
        String tid = createTeam("dave", "erin");
        // Only dave is muted; erin's row must stay unmuted.
        ok(service.muteMembers(tid, Collections.singletonList("dave"), true));
        assertTrue(SuperTeamDBHelper.queryTeamMember(tid, "dave").isMute());
        assertFalse(SuperTeamDBHelper.queryTeamMember(tid, "erin").isMute());
        ok(service.muteTeam(tid, 1));
        assertEquals(1, SuperTeamDBHelper.querySuperTeam(tid).getMute());
    }

    @Test
    public void managerAndOwnerChangesUpdateTheStoredRoles() throws Exception {
        String tid = createTeam("dave", "erin");
        ok(service.addManager(tid, "erin"));
        assertEquals(TeamMemberType.Manager, SuperTeamDBHelper.queryTeamMember(tid, "erin").getMemberType());
        // an answer that no request waits for any more leaves the later answers handled
        server.push("alice", 21, 23, new PacketBuilder().put(1L));
        ok(service.removeManager(tid, "erin"));
        assertEquals(TeamMemberType.Normal, SuperTeamDBHelper.queryTeamMember(tid, "erin").getMemberType());
        // The transfer must make dave Owner and turn alice into a Normal member, both in the same
        // stored state.
        ok(service.transferTeam(tid, "dave"));
        assertEquals("dave", SuperTeamDBHelper.querySuperTeam(tid).getOwner());
        assertEquals(TeamMemberType.Owner, SuperTeamDBHelper.queryTeamMember(tid, "dave").getMemberType());
        assertEquals(TeamMemberType.Normal, SuperTeamDBHelper.queryTeamMember(tid, "alice").getMemberType());
    }

    /**
     * Leaving ends my membership; another member leaving only drops that member.
     */
    @Test
    public void leavingDropsTheMemberAndEndsOnlyTheLeaversMembership() throws Exception {
        String theirs = teamOfDave();
        // Quitting dave's team removes alice's member row but keeps the team row, now marked as
        // not hers.
        ok(service.quitTeam(theirs));
        assertNull(SuperTeamDBHelper.queryTeamMember(theirs, "alice"));
        assertFalse(SuperTeamDBHelper.querySuperTeam(theirs).isMyTeam());

        String mine = createTeam("dave", "erin");
        // Service 21, command 13, with the team id is dave leaving alice's team; his answer must
        // be 200.
        assertEquals(200, dave.request(21, 13, new PacketBuilder().putString(mine)).header.getResCode());
        // the notification drops the member first, then saves the team with its new count
        waitFor(() -> SuperTeamDBHelper.queryTeamMember(mine, "dave") == null
                && SuperTeamDBHelper.querySuperTeam(mine).getMemberCount() == 2);
        assertEquals(2, SuperTeamDBHelper.querySuperTeam(mine).getMemberCount());
        assertTrue(SuperTeamDBHelper.querySuperTeam(mine).isMyTeam());
    }

    @Test
    public void dismissDeletesTheTeamAndItsMembers() throws Exception {
        String tid = createTeam("dave");
        ok(service.dismissTeam(tid));
        // Dismissing her own team deletes both the team row and every member row.
        assertNull(SuperTeamDBHelper.querySuperTeam(tid));
        assertTrue(SuperTeamDBHelper.queryMemberList(tid).isEmpty());
    }

    /**
     * Without a member time tag the query takes the server's whole list: missing members come
     * back, members the server no longer has are dropped.
     */
    @Test
    public void queryMembersReplacesStaleLocalMembers() throws Exception {
        String tid = createTeam("dave", "erin");
        // These three steps make the local list stale: erin is dropped, a ghost member is planted,
        // and the time tag is reset to 0 so the whole list is fetched.
        SuperTeamDBHelper.deleteTeamMember(tid, "erin");
        SuperTeamDBHelper.saveMembers(Collections.singletonList(member(tid, "ghost")));
        UserConfig.setMemberTimeTag(tid, 0);
        List<TeamMember> answer = ok(service.queryMemberList(tid));
        assertEquals(accounts("alice", "dave", "erin"), accounts(answer));
        assertEquals(accounts("alice", "dave", "erin"), accounts(SuperTeamDBHelper.queryMemberList(tid)));
        assertEquals(TeamMemberType.Owner, SuperTeamDBHelper.queryTeamMember(tid, "alice").getMemberType());
    }

    /**
     * From a member time tag the query applies only the changes made since: a member added then
     * is stored, one removed then is dropped.
     */
    @Test
    public void queryMembersFromATimeTagAppliesTheChangesSince() throws Exception {
        String tid = createTeam("dave", "erin");
        // Erin's row is kept so it can be put back after the server has removed her.
        TeamMember erin = SuperTeamDBHelper.queryTeamMember(tid, "erin");
        ok(service.addMembers(tid, Collections.singletonList("frank")));
        ok(service.removeMembers(tid, Collections.singletonList("erin")));
        // Undoing both changes locally means the query has to bring frank back and drop erin again
        // from the changes since the time tag.
        SuperTeamDBHelper.deleteTeamMember(tid, "frank");
        SuperTeamDBHelper.saveMembers(Collections.singletonList(erin));
        List<TeamMember> answer = ok(service.queryMemberList(tid));
        assertEquals(accounts("alice", "dave", "frank"), accounts(answer));
        assertEquals(accounts("alice", "dave", "frank"), accounts(SuperTeamDBHelper.queryMemberList(tid)));
    }

    @Test
    public void notificationToAnotherMembersLoginStoresTheTeamAndFiresObservers() throws Exception {
        String tid = teamOfDave();
        SuperTeam stored = SuperTeamDBHelper.querySuperTeam(tid);
        assertEquals("dave", stored.getOwner());
        assertTrue(stored.isMyTeam());
        assertEquals(TeamMemberType.Owner, SuperTeamDBHelper.queryTeamMember(tid, "dave").getMemberType());
        // The team update and the member update observers must both have fired for dave's team.
        assertTrue(updated.stream().anyMatch(e -> e instanceof SuperTeam && tid.equals(((SuperTeam) e).getId())));
        assertTrue(updated.stream().anyMatch(e -> e instanceof TeamMember && "alice".equals(((TeamMember) e).getAccount())));
    }

    /**
     * Invited back into a team left before, alice gets the members it gained meanwhile.
     */
    @Test
    public void reinvitedMemberGetsTheMembersChangedWhileAway() throws Exception {
        String tid = teamOfDave();
        ok(service.quitTeam(tid));
        // Dave invites erin with 21/9 while alice is away, then invites alice back.
        assertEquals(200, dave.request(21, 9, teamAndAccounts(tid, "erin")).header.getResCode());
        assertEquals(200, dave.request(21, 9, teamAndAccounts(tid, "alice")).header.getResCode());
        waitFor(() -> SuperTeamDBHelper.querySuperTeam(tid).isMyTeam());
        assertEquals(accounts("alice", "dave", "erin"), accounts(ok(service.queryMemberList(tid))));
    }

    /**
     * Being kicked and the team being dismissed by another member end my membership, and the
     * observers are told the team is removed.
     */
    @Test
    public void kickOrDismissByAnotherMemberEndsMyMembership() throws Exception {
        String kicked = teamOfDave();
        // Service 21, command 6, with alice's account is dave kicking her; the removed observer
        // must then receive the team.
        assertEquals(200, dave.request(21, 6, teamAndAccounts(kicked, "alice")).header.getResCode());
        waitFor(() -> removedTeam(kicked) != null);
        assertFalse(removedTeam(kicked).isMyTeam());
        assertNull(SuperTeamDBHelper.queryTeamMember(kicked, "alice"));
        assertFalse(SuperTeamDBHelper.querySuperTeam(kicked).isMyTeam());

        String dismissed = teamOfDave();
        assertEquals(200, dave.request(21, 7, new PacketBuilder().putString(dismissed)).header.getResCode());
        waitFor(() -> removedTeam(dismissed) != null);
        // Unlike a dismiss by alice herself, the team row stays, marked invalid and not hers.
        assertFalse(SuperTeamDBHelper.querySuperTeam(dismissed).isValid());
        assertFalse(SuperTeamDBHelper.querySuperTeam(dismissed).isMyTeam());
    }

    /**
     * A member who is not the owner is refused renaming, adding a manager and dismissing; the
     * refusal reaches the caller as its code and the local tables stay as they were.
     */
    @Test
    public void memberWhoIsNotTheOwnerIsRefusedAndTheTablesStay() throws Exception {
        String tid = teamOfDave();
        assertEquals(403, await(service.updateName(tid, "Red")).code);
        // The name was never set, so it is still null after the refused rename.
        assertNull(SuperTeamDBHelper.querySuperTeam(tid).getName());
        assertEquals(403, await(service.addManager(tid, "alice")).code);
        assertEquals(TeamMemberType.Normal, SuperTeamDBHelper.queryTeamMember(tid, "alice").getMemberType());
        assertEquals(403, await(service.dismissTeam(tid)).code);
        assertTrue(SuperTeamDBHelper.querySuperTeam(tid).isValid());
        // Both members are still stored after all three refusals.
        assertEquals(2, SuperTeamDBHelper.queryMemberList(tid).size());
    }

    /**
     * Alice's message reaches dave's login; dave's reaches alice's observer.
     */
    @Test
    public void textMessageReachesAnotherMembersLoginAndTheObserver() throws Exception {
        String tid = teamOfDave();
        IMMessageImpl message = new IMMessageImpl();
        message.setSessionId(tid);
        message.setMsgType(MsgTypeEnum.text);
        message.setContent("hi dave");
        ok(service.sendMessage(message));
        // Reads from dave's socket until the first text message push arrives; tag 6 is its content
        // and tag 2 the sender.
        ProtoPacket pushed = pushedMessage(dave);
        assertEquals("hi dave", pushed.getString(6));
        assertEquals("alice", pushed.getString(2));

        List<IMMessageImpl> received = new CopyOnWriteArrayList<>();
        Observer<List<IMMessageImpl>> onReceive = received::addAll;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(onReceive, true);
        ProtoPacket reply = new ProtoPacket();
        reply.put(1, tid);
        // Tag 3 set to 0 matches the text type that pushedMessage filters on.
        reply.put(3, 0);
        reply.put(5, "dave-1");
        reply.put(6, "hi alice");
        // Service 21, command 17, is dave sending; alice's receive observer must get the message.
        assertEquals(200, dave.request(21, 17, new PacketBuilder().put(reply)).header.getResCode());
        waitFor(() -> !received.isEmpty());
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(onReceive, false);
        assertEquals("hi alice", received.get(0).getContent());
        assertEquals("dave", received.get(0).getFromAccount());
    }

    /**
     * A team alice is not in is answered and stored as not hers; a query by account answers the
     * entries in the teams the account shares with alice only.
     */
    @Test
    public void queryingATeamAndMembersByAccountAnswersWhatTheServerHolds() throws Exception {
        // The create body is a string, the member list and then the extension; this team has dave
        // and erin but not alice, and its id is tag 1 of the answer's first property.
        PacketBuilder create = new PacketBuilder().putString("");
        PackHelper.writeList(create, Collections.singletonList("erin"));
        String other = dave.request(21, 5, create.putString("x")).body.popProperty().getString(1);
        SuperTeam team = ok(service.queryTeam(other));
        assertEquals("dave", team.getOwner());
        assertEquals(2, team.getMemberCount());
        assertFalse(team.isMyTeam());
        assertEquals("x", SuperTeamDBHelper.querySuperTeam(other).getExtension());

        String shared = teamOfDave();
        // Dave is in both teams, but only the team shared with alice is answered, so one entry
        // comes back: dave's owner entry.
        List<TeamMember> found = ok(service.queryMembersByAccount(Arrays.asList("dave", "erin")));
        assertEquals(1, found.size());
        assertEquals(shared, found.get(0).getTeamId());
        assertEquals(TeamMemberType.Owner, found.get(0).getMemberType());
    }

    /**
     * The join's answer alone stores the team as mine (the other members are told).
     */
    @Test
    public void joiningStoresTheTeamAsMine() throws Exception {
        // An empty member list leaves dave alone, so joining makes the count 2.
        PacketBuilder create = new PacketBuilder().putString("");
        PackHelper.writeList(create, Collections.emptyList());
        String tid = dave.request(21, 5, create.putString("")).body.popProperty().getString(1);
        SuperTeam team = ok(service.joinTeam(tid));
        assertTrue(team.isMyTeam());
        assertEquals(2, team.getMemberCount());
        assertEquals(accounts("alice", "dave"), accounts(ok(service.queryMemberList(tid))));
    }

    /**
     * The server tells only the other members; alice's tables follow the ack.
     */
    @Test
    public void extensionIsSetAndRemovedOnTheAck() throws Exception {
        String tid = createTeam("dave");
        ok(service.updateExtension(tid, "blue"));
        assertEquals("blue", SuperTeamDBHelper.querySuperTeam(tid).getExtension());
        ok(service.updateExtension(tid, null));
        // Removing the extension with null stores an empty string, not null.
        assertEquals("", SuperTeamDBHelper.querySuperTeam(tid).getExtension());
    }

    @Test
    public void settingManagersAnswersTheirEntriesAndStoresTheirRole() throws Exception {
        String tid = createTeam("dave", "erin");
        // The answer lists only the members made managers, and each of them already carries the
        // Manager type.
        List<TeamMember> answer = ok(service.setManagers(tid, Arrays.asList("dave", "erin"), true));
        assertEquals(accounts("dave", "erin"), accounts(answer));
        assertEquals(TeamMemberType.Manager, answer.get(0).getMemberType());
        assertEquals(TeamMemberType.Manager, SuperTeamDBHelper.queryTeamMember(tid, "dave").getMemberType());
        assertEquals(TeamMemberType.Manager, SuperTeamDBHelper.queryTeamMember(tid, "erin").getMemberType());
    }

    /**
     * The answer's member time tag goes to the team's row; the team's time to when it was asked.
     */
    @Test
    public void notificationSettingStoresTheMemberTimeTagAndTheTeamTime() throws Exception {
        String tid = createTeam("dave");
        // The member_tt column is read directly, because the assert needs the stored value, which
        // must grow.
        long tagBefore = rowMemberTimeTag(tid);
        long before = System.currentTimeMillis();
        ok(service.muteTeamNotification(tid, true));
        assertTrue(rowMemberTimeTag(tid) > tagBefore);
        // The update time must be at least the time taken before the call.
        assertTrue(SuperTeamDBHelper.querySuperTeam(tid).getUpdateTime() >= before);
    }

    /**
     * Creates a team of alice with these members and waits until its members and member time tag
     * are stored.
     */
    private String createTeam(String... members) throws Exception {
        // Waits for the members plus alice as owner, and for a non-zero member time tag, so that
        // later time-tag queries are incremental.
        String tid = ok(service.createTeam(Arrays.asList(members), null)).getId();
        waitFor(() -> SuperTeamDBHelper.queryMemberList(tid).size() == members.length + 1
                && UserConfig.getMemberTimeTag(tid) > 0);
        return tid;
    }

    /**
     * Dave creates a team with alice; waits until alice's login stored it and both members.
     */
    private String teamOfDave() throws Exception {
        // The same body layout as the other creates, with an empty extension and alice as the only
        // invited member.
        PacketBuilder create = new PacketBuilder().putString("");
        PackHelper.writeList(create, Collections.singletonList("alice"));
        String tid = dave.request(21, 5, create.putString("")).body.popProperty().getString(1);
        // Alice's tables are filled only by the notification, so the test polls until the team row
        // and both members are stored.
        waitFor(() -> SuperTeamDBHelper.querySuperTeam(tid) != null && SuperTeamDBHelper.queryMemberList(tid).size() == 2);
        return tid;
    }

    /**
     * Returns the first removed team with this id, or null if the observer has not yet received
     * one.
     */
    private SuperTeam removedTeam(String tid) {
        for (Object team : removed) {
            if (tid.equals(((SuperTeam) team).getId())) {
                return (SuperTeam) team;
            }
        }
        return null;
    }

    /**
     * Builds the team id followed by a list of accounts, the body of dave's invite (21/9) and kick
     * (21/6) commands.
     */
    private static PacketBuilder teamAndAccounts(String tid, String... accounts) {
        PacketBuilder body = new PacketBuilder().putString(tid);
        PackHelper.writeList(body, Arrays.asList(accounts));
        return body;
    }

    /**
     * A member row carrying only the team id and the account, used to plant a member the server
     * does not hold.
     */
    private static TeamMember member(String tid, String account) {
        TeamMember member = new TeamMember();
        member.setTeamId(tid);
        member.setAccount(account);
        return member;
    }

    private static Set<String> accounts(String... accounts) {
        return new HashSet<>(Arrays.asList(accounts));
    }

    private static Set<String> accounts(List<? extends TeamMember> members) {
        List<String> accounts = new ArrayList<>();
        for (TeamMember member : members) {
            accounts.add(member.getAccount());
        }
        // Duplicates are checked before the list becomes a set, so a member stored twice fails
        // here instead of being merged away.
        assertEquals("duplicate members", accounts.size(), new HashSet<>(accounts).size());
        return new HashSet<>(accounts);
    }

    private static long rowMemberTimeTag(String tid) {
        Cursor cursor = DatabaseHolder.getDatabase().rawQuery("SELECT member_tt FROM super_team WHERE id=?", new String[]{tid});
        try {
            // Returns 0 when the team has no row.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The next text message pushed to the client.
     */
    private static ProtoPacket pushedMessage(RawClient client) throws Exception {
        // The blocking reads run on a separate executor so that get can bound the wait at 10
        // seconds; frames other than command 101, and pushes whose tag 3 is not 0, are skipped.
        return Executors.newSingleThreadExecutor().submit(() -> {
            while (true) {
                RawClient.Answer push = client.read();
                if (push.header.getCommandId() == 101) {
                    ProtoPacket message = push.body.popProperty();
                    if (message.getInt(3) == 0) {
                        return message;
                    }
                }
            }
        }).get(10, TimeUnit.SECONDS);
    }

    private static <T> T ok(InvocationFuture<T> future) throws InterruptedException {
        // Fails unless the outcome's code is 200, then returns its result.
        Outcome<T> outcome = await(future);
        assertEquals(200, outcome.code);
        return outcome.result;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before the deadline, so one that already holds returns at once;
        // otherwise the test polls every 20 ms and fails after 10 seconds.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }
}
