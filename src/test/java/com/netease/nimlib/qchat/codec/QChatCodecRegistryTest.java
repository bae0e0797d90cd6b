package com.netease.nimlib.qchat.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.qchat.QChatChannelService;
import com.netease.nimlib.sdk.qchat.QChatRoleService;
import com.netease.nimlib.sdk.qchat.QChatServerService;
import com.netease.nimlib.sdk.qchat.QChatServiceObserver;
import com.netease.nimlib.sdk.qchat.event.QChatUnreadInfoChangedEvent;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelsParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServersParam;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelsResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerRolesResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetServersResult;
import com.netease.nimlib.testing.StandInTestBase;

import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Packets answered here by the test itself: what a decoded response carries reaches the waiting
 * call through its handler, a failure code reaches it as a failure, and a push fires its observer.
 */
public class QChatCodecRegistryTest extends StandInTestBase {

    /**
     * Replies against the incoming header with result code 200, and a body that is a list holding
     * exactly one item.
     */
    private void answer(int serviceId, int commandId, ProtoPacket item) {
        server.on(serviceId, commandId, (session, header, body) -> {
            PacketBuilder reply = new PacketBuilder();
            PackHelper.writeList(reply, Collections.singletonList(item));
            session.reply(header, (short) 200, reply);
        });
    }

    /**
     * Arguments alternate tag and value: property(1, 77L, 3, "srv") puts 77L under tag 1 and "srv"
     * under tag 3. An odd count throws on the last tag, and a non-Integer tag throws
     * ClassCastException.
     */
    private static ProtoPacket property(Object... tagsAndValues) {
        ProtoPacket packet = new ProtoPacket();
        for (int i = 0; i < tagsAndValues.length; i += 2) {
            packet.put((Integer) tagsAndValues[i], tagsAndValues[i + 1]);
        }
        return packet;
    }

    @Test
    public void responsesOfEachServiceReachTheWaitingCall() throws Exception {
        login("erin");
        // The asserts read tag 1 back as the server id and tag 3 as its name.
        answer(24, 34, property(1, 77L, 3, "srv"));
        Outcome<QChatGetServersResult> servers = await(NIMClient.getService(QChatServerService.class)
                .getServers(new QChatGetServersParam(Collections.singletonList(77L))));
        assertEquals(77, servers.result.getServers().get(0).getServerId());
        assertEquals("srv", servers.result.getServers().get(0).getName());

        // The name checked below comes from tag 4 of this packet.
        answer(24, 51, property(1, 88L, 2, 77L, 4, "chan"));
        Outcome<QChatGetChannelsResult> channels = await(NIMClient.getService(QChatChannelService.class)
                .getChannels(new QChatGetChannelsParam(Collections.singletonList(88L))));
        assertEquals("chan", channels.result.getChannels().get(0).getName());

        // With this packet, the asserts expect the role id from tag 2, and that id among the
        // member's role ids.
        answer(24, 64, property(1, 77L, 2, 99L, 3, "role", 12, 1));
        Outcome<QChatGetServerRolesResult> roles = await(NIMClient.getService(QChatRoleService.class)
                .getServerRoles(new QChatGetServerRolesParam(77, 0)));
        assertEquals(99, roles.result.getRoles().get(0).getRoleId());
        assertTrue(roles.result.getMemberRoleIds().contains(99L));
    }

    @Test
    public void aFailureCodeReachesTheCallAsAFailure() throws Exception {
        login("erin");
        // A non-200 code with a null body must reach the call as that code with no result.
        server.on(24, 34, (session, header, body) -> session.reply(header, (short) 404, null));
        Outcome<QChatGetServersResult> outcome = await(NIMClient.getService(QChatServerService.class)
                .getServers(new QChatGetServersParam(Collections.singletonList(1L))));
        assertEquals(404, outcome.code);
        assertNull(outcome.result);
    }

    @Test
    public void aPushOfService25FiresItsObserver() throws Exception {
        login("erin");
        final CountDownLatch changed = new CountDownLatch(1);
        // A one-element array lets the lambda store the list, since a captured local has to be
        // effectively final.
        final List<?>[] infos = new List<?>[1];
        Observer<QChatUnreadInfoChangedEvent> observer = event -> {
            infos[0] = event.getUnreadInfos();
            changed.countDown();
        };
        NIMClient.getService(QChatServiceObserver.class).observeUnreadInfoChanged(observer, true);
        PacketBuilder push = new PacketBuilder();
        // The push body holds two lists, an empty one first; the single expected info comes from
        // the second.
        PackHelper.writeList(push, Collections.emptyList());
        PackHelper.writeList(push, Collections.singletonList(property(1, 5L, 2, 6L, 4, 3)));
        server.push("erin", 25, 13, push);
        // Waits at most 10 seconds, so a push that never fires the observer fails the test rather
        // than hanging it.
        assertTrue(changed.await(10, TimeUnit.SECONDS));
        assertEquals(1, infos[0].size());
        // Unregisters the same observer instance so it does not keep receiving pushes in later
        // tests.
        NIMClient.getService(QChatServiceObserver.class).observeUnreadInfoChanged(observer, false);
    }
}
