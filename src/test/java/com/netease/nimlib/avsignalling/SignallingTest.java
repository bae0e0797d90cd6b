package com.netease.nimlib.avsignalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.netease.nimlib.avsignalling.parser.ChannelParser;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.RawClient;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.avsignalling.builder.CallParamBuilder;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.MemberUpdateEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.testing.StandInTestBase;

import org.junit.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SignallingTest extends StandInTestBase {

    private final ExecutorService reader = Executors.newSingleThreadExecutor();

    @Test
    public void invitesGoBetweenTwoLoginsAndTheirAnswersComeBack() throws Exception {
        SignallingService service = NIMClient.getService(SignallingService.class);
        BlockingQueue<ChannelCommonEvent> events = new LinkedBlockingQueue<>();
        BlockingQueue<MemberUpdateEvent> memberUpdates = new LinkedBlockingQueue<>();
        NIMClient.getService(SignallingServiceObserver.class).observeOnlineNotification(events::add, true);
        NIMClient.getService(SignallingServiceObserver.class).observeMemberUpdateNotification(memberUpdates::add, true);
        try {
            service.create(null, "info", "ext");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("room type must not be null", e.getMessage());
        }
        RawClient bob = new RawClient(server.getAddress());
        ProtoPacket login = new ProtoPacket();
        login.put(2, "bob");
        login.put(4, "bob-token");
        assertEquals(200, bob.request(1, 3, new PacketBuilder().put(login)).header.getResCode());

        // alice calls bob: the channel is created and joined, bob gets the invite
        Outcome<ChannelFullInfo> call = await(service.call(new CallParamBuilder(ChannelType.VIDEO, "bob", "r1").uid(1).customInfo("ring")));
        assertEquals(200, call.code);
        String channelId = call.result.getChannelId();
        assertEquals(1, call.result.getMembers().size());
        ProtoPacket invite = push(bob, 12);
        assertEquals(ChannelCommonEvent.INVITE, invite.getInt(ChannelParser.EVENT_TYPE));
        assertEquals("ring", invite.getString(ChannelParser.EVENT_CUSTOM_INFO));

        // bob accepts and joins: alice hears of both
        assertEquals(200, command(bob, 9, channelId, "alice", "r1").header.getResCode());
        ChannelCommonEvent accepted = poll(events);
        assertEquals(ChannelCommonEvent.ACCEPT, accepted.getEventType());
        assertEquals("bob", accepted.getFromAccountId());
        assertEquals(200, command(bob, 2, channelId, null, null).header.getResCode());
        assertEquals(ChannelCommonEvent.JOIN, poll(events).getEventType());
        assertEquals(2, poll(memberUpdates).getChannelFullInfo().getMembers().size());
        assertEquals(2, (int) await(service.queryChannelMemberCount(channelId)).result);

        // bob invites alice back, alice rejects
        assertEquals(200, command(bob, 6, channelId, "alice", "r2").header.getResCode());
        ChannelCommonEvent invited = poll(events);
        assertEquals(ChannelCommonEvent.INVITE, invited.getEventType());
        assertEquals("r2", invited.getRequestId());
        assertEquals(200, await(service.rejectInvite(new InviteParamBuilder(channelId, "bob", "r2"))).code);
        assertEquals(ChannelCommonEvent.REJECT, push(bob, 12).getInt(ChannelParser.EVENT_TYPE));
        assertEquals(404, await(service.rejectInvite(new InviteParamBuilder(channelId, "bob", "r2"))).code);
        bob.close();
        reader.shutdownNow();
    }

    private static RawClient.Answer command(RawClient client, int commandId, String channelId, String account, String requestId) throws Exception {
        ProtoPacket request = new ProtoPacket();
        request.put(ChannelParser.CHANNEL_ID, channelId);
        request.put(ChannelParser.ACCOUNT, account);
        request.put(ChannelParser.REQUEST_ID, requestId);
        return client.request(15, commandId, new PacketBuilder().put(request));
    }

    /**
     * The next signalling push of the command that reaches the raw client.
     */
    private ProtoPacket push(RawClient client, int commandId) throws Exception {
        while (true) {
            RawClient.Answer answer = reader.submit(client::read).get(10, TimeUnit.SECONDS);
            if (answer.header.getServiceId() == 15 && answer.header.getCommandId() == commandId) {
                return PackHelper.unpackProperty(answer.body);
            }
        }
    }

    private static <T> T poll(BlockingQueue<T> queue) throws InterruptedException {
        T event = queue.poll(10, TimeUnit.SECONDS);
        assertNotNull("no event", event);
        return event;
    }
}
