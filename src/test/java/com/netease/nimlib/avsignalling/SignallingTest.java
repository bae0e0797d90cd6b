/*
 * Tests SignallingService end to end. The SDK's own IM login is alice, and every other party (bob,
 * a second alice login, a QChat alice) is a RawClient that sends service-15 requests through
 * signal and reads pushes through push. Each test awaits the service's futures, checks result
 * codes and results, then confirms what the other side got. That is either a raw command-12 push
 * read on the reader thread, or an observer event collected in a blocking queue and taken with
 * poll. Raw clients are kept in clients so they are closed after each test.
 */
package com.netease.nimlib.avsignalling;

import static com.netease.nimlib.avsignalling.parser.ChannelParser.ACCOUNT;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.CHANNEL_ID;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.EVENT_CUSTOM_INFO;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.EVENT_TYPE;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.FROM_ACCOUNT;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.OFFLINE_ENABLED;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.REQUEST_ID;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.TYPE;
import static com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent.ACCEPT;
import static com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent.CANCEL_INVITE;
import static com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent.CONTROL;
import static com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent.INVITE;
import static com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent.LEAVE;
import static com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent.REJECT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.RawClient;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.avsignalling.builder.CallParamBuilder;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.MemberUpdateEvent;
import com.netease.nimlib.sdk.avsignalling.event.SyncChannelListEvent;
import com.netease.nimlib.sdk.avsignalling.model.CallExParam;
import com.netease.nimlib.sdk.avsignalling.model.CallExResult;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptParam;
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptResult;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;
import com.netease.nimlib.testing.StandInTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * SignallingService as "alice" over the IM link to the stand-in; "bob" is a second IM login on a
 * raw socket.
 */
public class SignallingTest extends StandInTestBase {

    /**
     * One thread runs the blocking raw reads, so push can bound each read with a ten second
     * timeout.
     */
    private final ExecutorService reader = Executors.newSingleThreadExecutor();

    /**
     * Every raw login made by a test is added here, including the QChat login, so closeClients
     * closes them all.
     */
    private final List<RawClient> clients = new ArrayList<>();

    private SignallingService service;

    private SignallingServiceObserver observer;

    @Before
    public void getServices() {
        // Fetched before each test; the observer is needed to register the queues that collect
        // pushed events.
        service = NIMClient.getService(SignallingService.class);
        observer = NIMClient.getService(SignallingServiceObserver.class);
    }

    @After
    public void closeClients() throws Exception {
        // Stops the reader before the sockets close, so no read task is left waiting on a socket.
        reader.shutdownNow();
        for (RawClient client : clients) {
            client.close();
        }
    }

    @Test
    public void createAndClose() throws Exception {
        Outcome<ChannelBaseInfo> created = await(service.create(ChannelType.AUDIO, "info", "ext"));
        assertEquals(200, created.code);
        assertEquals(ChannelType.AUDIO, created.result.getType());
        assertEquals("info", created.result.getCustomInfo());
        assertEquals("ext", created.result.getExtension());
        assertEquals("alice", created.result.getCreatorAccountId());
        assertEquals(200, await(service.close(created.result.getChannelId(), false, null)).code);
        // closed, so the stand-in refuses a second close, and its code reaches the caller
        assertEquals(404, await(service.close(created.result.getChannelId(), false, null)).code);
    }

    @Test
    public void joinAndLeave() throws Exception {
        BlockingQueue<MemberUpdateEvent> updates = new LinkedBlockingQueue<>();
        // Registers the queue's add as the observer, so each member update alice's SDK gets can be
        // taken with poll.
        observer.observeMemberUpdateNotification(updates::add, true);
        String channelId = create();
        // Joins with uid 7 and custom info "seat 1"; the answer lists alice as the first member
        // with those values.
        Outcome<ChannelFullInfo> joined = await(service.join(channelId, 7, null, false, "seat 1", 60L));
        assertEquals(200, joined.code);
        assertEquals(channelId, joined.result.getChannelId());
        MemberInfo alice = joined.result.getMembers().get(0);
        assertEquals("alice", alice.getAccountId());
        assertEquals(7, alice.getUid());
        assertEquals("seat 1", alice.getCustomInfo());
        RawClient bob = imLogin("bob");
        // Bob joins through raw command 2, and alice's observer then gets a member update listing
        // both members.
        assertEquals(200, signal(bob, 2, CHANNEL_ID, channelId).header.getResCode());
        assertEquals(2, poll(updates).getChannelFullInfo().getMembers().size());
        assertEquals(200, await(service.leave(channelId, false, "bye")).code);
        // Bob is a member, so alice's leave reaches him as a command-12 push whose event type is
        // LEAVE and whose custom info is the text passed to leave.
        ProtoPacket left = push(bob, 12);
        assertEquals(LEAVE, left.getInt(EVENT_TYPE));
        assertEquals("bye", left.getString(EVENT_CUSTOM_INFO));
    }

    @Test
    public void inviteAndCancel() throws Exception {
        RawClient bob = imLogin("bob");
        String channelId = create();
        // The builder takes the channel, the invitee and a request id. The push then carries alice
        // as FROM_ACCOUNT and the same request id, so the cancel with "r1" matches it.
        assertEquals(200, await(service.invite(new InviteParamBuilder(channelId, "bob", "r1").customInfo("ring"))).code);
        ProtoPacket invite = push(bob, 12);
        assertEquals(INVITE, invite.getInt(EVENT_TYPE));
        assertEquals("alice", invite.getString(FROM_ACCOUNT));
        assertEquals("r1", invite.getString(REQUEST_ID));
        assertEquals("ring", invite.getString(EVENT_CUSTOM_INFO));
        assertEquals(200, await(service.cancelInvite(new InviteParamBuilder(channelId, "bob", "r1"))).code);
        assertEquals(CANCEL_INVITE, push(bob, 12).getInt(EVENT_TYPE));
    }

    /**
     * Bob's invites reach alice's observer; she rejects, accepts, and accepts and joins; an answer
     * on another login of hers reaches her observer as well.
     */
    @Test
    public void answerInvites() throws Exception {
        BlockingQueue<ChannelCommonEvent> events = new LinkedBlockingQueue<>();
        BlockingQueue<InviteAckEvent> acks = new LinkedBlockingQueue<>();
        observer.observeOnlineNotification(events::add, true);
        observer.observeOtherClientInviteAckNotification(acks::add, true);
        RawClient bob = imLogin("bob");
        // Bob creates and joins first, so the channel has one member. A count of 1 after the
        // failed accept shows alice was not added.
        String channelId = createAndJoin(bob);
        // an accept that fails (no such invite) ends the call: alice does not join
        assertEquals(404, await(service.acceptInviteAndJoin(new InviteParamBuilder(channelId, "bob", "r0"), 5)).code);
        assertEquals(1, (int) await(service.queryChannelMemberCount(channelId)).result);

        // Alice is logged in, so an invite with offline keeping off (0) succeeds with 200 and
        // reaches her observer as an INVITE event.
        assertEquals(200, invite(bob, channelId, "alice", "r1", 0));
        ChannelCommonEvent invited = poll(events);
        assertEquals(INVITE, invited.getEventType());
        assertEquals("bob", invited.getFromAccountId());
        assertEquals(channelId, invited.getChannelBaseInfo().getChannelId());
        assertEquals(200, await(service.rejectInvite(new InviteParamBuilder(channelId, "bob", "r1"))).code);
        assertEquals(REJECT, push(bob, 12).getInt(EVENT_TYPE));

        assertEquals(200, invite(bob, channelId, "alice", "r2", 0));
        assertEquals(200, await(service.acceptInvite(new InviteParamBuilder(channelId, "bob", "r2"))).code);
        assertEquals(ACCEPT, push(bob, 12).getInt(EVENT_TYPE));

        assertEquals(200, invite(bob, channelId, "alice", "r3", 0));
        Outcome<ChannelFullInfo> joined = await(service.acceptInviteAndJoin(new InviteParamBuilder(channelId, "bob", "r3"), 5));
        assertEquals(200, joined.code);
        assertEquals(2, joined.result.getMembers().size());
        // Alice is the second member, with the uid 5 passed to acceptInviteAndJoin.
        assertEquals(5, joined.result.getMembers().get(1).getUid());

        // A second IM login as alice answers invite r4 through raw command 9. The SDK login does
        // not answer r4 itself, yet its observer gets an ACCEPT ack for r4.
        RawClient otherAlice = imLogin("alice");
        assertEquals(200, invite(bob, channelId, "alice", "r4", 0));
        assertEquals(200, signal(otherAlice, 9, CHANNEL_ID, channelId, ACCOUNT, "bob", REQUEST_ID, "r4").header.getResCode());
        InviteAckEvent ack = poll(acks);
        assertEquals(ACCEPT, ack.getEventType());
        assertEquals("r4", ack.getRequestId());
    }

    /**
     * An invite to an account with no login is kept for it (10201) when allowed, else not (10202);
     * call takes 10201 as success, keeps its channel on 10202 and closes it on other failures.
     */
    @Test
    public void inviteOfflineAccount() throws Exception {
        String channelId = create();
        assertEquals(10201, await(service.invite(new InviteParamBuilder(channelId, "carol", "r1").offlineEnabled(true))).code);
        assertEquals(10202, await(service.invite(new InviteParamBuilder(channelId, "carol", "r2"))).code);

        // the stand-in numbers its channels, so the calls below make the next ones
        long last = Long.parseLong(channelId);
        // Example: if channelId is 7, this call makes channel 8 and keeps it with 10201, the next
        // makes 9 and keeps it though no result is given, and the call with no account makes 10,
        // fails with 414 and closes it, so querying 10 gives 404.
        Outcome<ChannelFullInfo> kept = await(service.call(new CallParamBuilder(ChannelType.AUDIO, "carol", "r3").offlineEnabled(true)));
        assertEquals(10201, kept.code);
        assertEquals(String.valueOf(last + 1), kept.result.getChannelId());
        Outcome<ChannelFullInfo> notKept = await(service.call(new CallParamBuilder(ChannelType.AUDIO, "carol", "r4")));
        assertEquals(10202, notKept.code);
        assertNull(notKept.result);
        assertEquals(200, await(service.queryChannelInfo(String.valueOf(last + 2))).code);
        assertEquals(414, await(service.call(new CallParamBuilder(ChannelType.AUDIO, null, "r5"))).code);
        assertEquals(404, await(service.queryChannelInfo(String.valueOf(last + 3))).code);
    }

    /**
     * What was kept while alice's IM link was not logged in (13) and the channels she is in (14)
     * arrive when it logs in.
     */
    @Test
    public void keptNotificationsAndChannelsArriveAtLogin() throws Exception {
        BlockingQueue<ArrayList<ChannelCommonEvent>> offline = new LinkedBlockingQueue<>();
        BlockingQueue<ArrayList<SyncChannelListEvent>> synced = new LinkedBlockingQueue<>();
        observer.observeOfflineNotification(offline::add, true);
        observer.observeSyncChannelListNotification(synced::add, true);
        // the IM link logged in at init goes offline
        server.drop("alice");
        // Waits at most 100 × 50 ms, five seconds, for the SDK status to leave LOGINED.
        for (int i = 0; i < 100 && NimCore.getStatus() == StatusCode.LOGINED; i++) {
            Thread.sleep(50);
        }
        // a QChat login of alice is no IM login: she joins a channel there, yet stays offline
        RawClient qchatAlice = RawClient.loginQChat(server, APP_KEY, "alice", "alice-token", "device");
        clients.add(qchatAlice);
        String channelId = createAndJoin(qchatAlice);
        RawClient bob = imLogin("bob");
        // Offline keeping is on (1) and alice has no IM login, so the invite is kept and answered
        // with 10201.
        assertEquals(10201, invite(bob, channelId, "alice", "r1", 1));

        // A 200 answer shows alice's IM link is working again, so the kept invite and the synced
        // channel list can now be polled.
        assertEquals(200, await(service.queryChannelInfo(channelId)).code);
        ArrayList<ChannelCommonEvent> kept = poll(offline);
        assertEquals(1, kept.size());
        assertEquals(INVITE, kept.get(0).getEventType());
        assertEquals("bob", kept.get(0).getFromAccountId());
        ChannelFullInfo channel = poll(synced).get(0).getChannelFullInfo();
        assertEquals(channelId, channel.getChannelId());
        assertEquals("alice", channel.getMembers().get(0).getAccountId());
    }

    @Test
    public void oneShotCalls() throws Exception {
        RawClient bob = imLogin("bob");
        // One call creates a channel with alice as its first member and invites bob. Bob's INVITE
        // push carries the new channel's id and the custom info.
        Outcome<ChannelFullInfo> call = await(service.call(new CallParamBuilder(ChannelType.VIDEO, "bob", "r1").uid(1).customInfo("ring")));
        assertEquals(200, call.code);
        assertEquals("alice", call.result.getMembers().get(0).getAccountId());
        ProtoPacket invite = push(bob, 12);
        assertEquals(INVITE, invite.getInt(EVENT_TYPE));
        assertEquals(call.result.getChannelId(), invite.getString(CHANNEL_ID));
        assertEquals("ring", invite.getString(EVENT_CUSTOM_INFO));

        CallExParam callEx = new CallExParam(ChannelType.AUDIO, "bob", "r2");
        callEx.setUid(2);
        Outcome<CallExResult> calledEx = await(service.callEx(callEx));
        assertEquals(200, calledEx.code);
        // Checks that callEx's result has state 1 and that alice is listed with the uid 2 set on
        // the parameter.
        assertEquals(1, calledEx.result.getState());
        assertEquals(2, calledEx.result.getMembers().get(0).getUid());
        // The next push bob reads is callEx's invite, matched by its request id.
        assertEquals("r2", push(bob, 12).getString(REQUEST_ID));

        // Bob's own channel, with bob's invite r3 to alice, is what joinAndAccept joins and
        // accepts in one call. Bob then gets an ACCEPT push.
        String channelId = createAndJoin(bob);
        assertEquals(200, invite(bob, channelId, "alice", "r3", 0));
        JoinAndAcceptParam joinAndAccept = new JoinAndAcceptParam(channelId, "bob", "r3");
        joinAndAccept.setUid(3);
        Outcome<JoinAndAcceptResult> joined = await(service.joinAndAccept(joinAndAccept));
        assertEquals(200, joined.code);
        assertEquals(1, joined.result.getState());
        assertEquals(2, joined.result.getMembers().size());
        assertEquals(ACCEPT, push(bob, 12).getInt(EVENT_TYPE));
    }

    @Test
    public void sendControl() throws Exception {
        RawClient bob = imLogin("bob");
        String channelId = create();
        assertEquals(200, await(service.sendControl(channelId, "bob", "mute")).code);
        ProtoPacket control = push(bob, 12);
        assertEquals(CONTROL, control.getInt(EVENT_TYPE));
        assertEquals("mute", control.getString(EVENT_CUSTOM_INFO));
    }

    @Test
    public void queryChannel() throws Exception {
        String channelId = create();
        assertEquals(200, await(service.join(channelId, 1, null, false)).code);
        assertEquals(200, signal(imLogin("bob"), 2, CHANNEL_ID, channelId).header.getResCode());
        Outcome<ChannelBaseInfo> info = await(service.queryChannelInfo(channelId));
        assertEquals(channelId, info.result.getChannelId());
        assertEquals("alice", info.result.getCreatorAccountId());
        Outcome<ChannelFullInfo> full = await(service.queryChannelFullInfo(channelId));
        assertEquals(ChannelType.VIDEO, full.result.getChannelBaseInfo().getType());
        assertEquals(2, full.result.getMembers().size());
        assertEquals(2, (int) await(service.queryChannelMemberCount(channelId)).result);
        Outcome<List<MemberInfo>> members = await(service.queryChannelMemberList(channelId));
        assertEquals("bob", members.result.get(1).getAccountId());
    }

    @Test
    public void missingTypeOrChannelIdIsRefusedLocally() {
        // Only this message is checked word for word; the other calls are checked only for the
        // exception type. Each call throws right away instead of returning a failing result.
        assertEquals("room type must not be null",
                assertThrows(IllegalArgumentException.class, () -> service.create(null, "info", "ext")).getMessage());
        assertThrows(IllegalArgumentException.class, () -> service.close("", false, null));
        assertThrows(IllegalArgumentException.class, () -> service.join(null, 1, null, false));
        assertThrows(IllegalArgumentException.class, () -> service.leave("", false, null));
        assertThrows(IllegalArgumentException.class, () -> service.sendControl(null, "bob", "mute"));
    }

    /**
     * A video channel alice created; its id.
     */
    private String create() throws Exception {
        // No custom info or extension, so the channel differs from create's defaults only in its
        // type.
        Outcome<ChannelBaseInfo> created = await(service.create(ChannelType.VIDEO, null, null));
        assertEquals(200, created.code);
        return created.result.getChannelId();
    }

    private RawClient imLogin(String account) throws Exception {
        RawClient client = RawClient.loginIm(server, account);
        clients.add(client);
        return client;
    }

    /**
     * A channel the raw client created and joined; its id.
     */
    private static String createAndJoin(RawClient client) throws Exception {
        RawClient.Answer created = signal(client, 1, TYPE, ChannelType.AUDIO.getValue());
        // The create answer's body holds one property packet; its CHANNEL_ID tag is the new
        // channel's id.
        String channelId = PackHelper.unpackProperty(created.body).getString(CHANNEL_ID);
        assertEquals(200, signal(client, 2, CHANNEL_ID, channelId).header.getResCode());
        return channelId;
    }

    private static int invite(RawClient client, String channelId, String account, String requestId, int offlineEnabled) throws Exception {
        // Returns only the answer's result code, so callers can compare it with 200 or 10201.
        return signal(client, 6, CHANNEL_ID, channelId, ACCOUNT, account, REQUEST_ID, requestId, OFFLINE_ENABLED, offlineEnabled).header.getResCode();
    }

    /**
     * Sends a signalling command (service 15) of the raw client: tag, value, tag, value ...
     */
    private static RawClient.Answer signal(RawClient client, int commandId, Object... tagsAndValues) throws Exception {
        ProtoPacket request = new ProtoPacket();
        // tagsAndValues must come in pairs, each tag an Integer followed by its value, which is
        // put under that tag.
        for (int i = 0; i < tagsAndValues.length; i += 2) {
            request.put((Integer) tagsAndValues[i], tagsAndValues[i + 1]);
        }
        // The request goes to service 15 with the given command, and the answer of that request is
        // returned.
        return client.request(15, commandId, new PacketBuilder().put(request));
    }

    /**
     * The next signalling push of the command that reaches the raw client.
     */
    private ProtoPacket push(RawClient client, int commandId) throws Exception {
        // Reads whatever reaches the client and drops other services and commands until one
        // matches. Each read waits at most ten seconds, so a push that never comes ends the test
        // with a TimeoutException.
        while (true) {
            RawClient.Answer answer = reader.submit(client::read).get(10, TimeUnit.SECONDS);
            if (answer.header.getServiceId() == 15 && answer.header.getCommandId() == commandId) {
                return PackHelper.unpackProperty(answer.body);
            }
        }
    }

    private static <T> T poll(BlockingQueue<T> queue) throws InterruptedException {
        // Waits up to ten seconds; a null from the timeout fails the test with "no event".
        T event = queue.poll(10, TimeUnit.SECONDS);
        assertNotNull("no event", event);
        return event;
    }
}
