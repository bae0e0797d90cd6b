/*
 * Drives QChatServerService through NIMClient and checks each call's result code and payload: 200
 * on success, 414 for invalid parameters, 404 when the target is absent, 403 when refused. Each
 * test logs in as alice, then opens RawClient sessions for other accounts, which send numbered raw
 * requests to act as bob or carol. Notices pushed to alice are collected through observer-fed
 * blocking queues, so a queue must be set up before the raw request that causes the notice. Two
 * tests also change shared state, the test server's channelIdsOf hook and the global
 * qchatAutoSubscribe option, and read back QChatCache.
 */
package com.netease.nimlib.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatSystemNotificationImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.qchat.QChatServerService;
import com.netease.nimlib.sdk.qchat.QChatServiceObserver;
import com.netease.nimlib.sdk.qchat.enums.QChatApplyJoinMode;
import com.netease.nimlib.sdk.qchat.enums.QChatInviteApplyRecordStatus;
import com.netease.nimlib.sdk.qchat.enums.QChatInviteApplyRecordType;
import com.netease.nimlib.sdk.qchat.enums.QChatInviteMode;
import com.netease.nimlib.sdk.qchat.enums.QChatMemberType;
import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;
import com.netease.nimlib.sdk.qchat.enums.QChatSearchServerTypeEnum;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeType;
import com.netease.nimlib.sdk.qchat.event.QChatMultiSpotLoginEvent;
import com.netease.nimlib.sdk.qchat.model.QChatInviteApplyRecord;
import com.netease.nimlib.sdk.qchat.model.QChatServer;
import com.netease.nimlib.sdk.qchat.model.QChatServerMember;
import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;
import com.netease.nimlib.sdk.qchat.param.*;
import com.netease.nimlib.sdk.qchat.result.*;
import com.netease.nimlib.testing.StandInTestBase;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stub.server.QChatServerCommands;

/**
 * Every test starts from a fresh login; the helpers at the bottom turn futures into asserted
 * results and build raw packet bodies.
 */
public class QChatServerServiceTest extends StandInTestBase {

    /**
     * No test creates a server with this id, so calls given it are expected either to skip it or
     * to report it in a failed list.
     */
    private static final long MISSING = 999999L;

    /**
     * Looked up again on each call rather than cached in a field, so every use goes through the
     * client that the current login set up.
     */
    private static QChatServerService service() {
        return NIMClient.getService(QChatServerService.class);
    }

    @Test
    public void serversAreCreatedUpdatedAndDeletedButNotWithoutName() throws Exception {
        login("alice");
        QChatCreateServerParam create = new QChatCreateServerParam("garden", QChatInviteMode.AGREE_NEED, QChatApplyJoinMode.AGREE_NEED);
        create.setCustom("c1");
        // The explicit type witness is needed because ok() infers T only from an assignment
        // target, and here the result is chained straight into getServer().
        QChatServer created = this.<QChatCreateServerResult>ok(service().createServer(create)).getServer();
        assertEquals("garden", created.getName());
        assertEquals("c1", created.getCustom());
        assertEquals("alice", created.getOwner());
        assertTrue(created.getServerId() > 0 && created.getCreateTime() > 0);

        QChatUpdateServerParam update = new QChatUpdateServerParam(created.getServerId());
        update.setName("orchard");
        QChatServer updated = this.<QChatUpdateServerResult>ok(service().updateServer(update)).getServer();
        assertEquals("orchard", updated.getName());
        // The update set only the name, so the custom field from creation is expected to survive
        // unchanged.
        assertEquals("c1", updated.getCustom());

        ok(service().deleteServer(new QChatDeleteServerParam(created.getServerId())));
        // A deleted server is dropped from getServers rather than returned, so an empty list
        // confirms the deletion.
        QChatGetServersResult left = ok(service().getServers(new QChatGetServersParam(Collections.singletonList(created.getServerId()))));
        assertTrue(left.getServers().isEmpty());

        // await is used instead of ok because a failure is expected; ok would assert 200.
        Outcome<QChatCreateServerResult> refused = await(service().createServer(
                new QChatCreateServerParam(null, QChatInviteMode.AGREE_NEED, QChatApplyJoinMode.AGREE_NEED)));
        assertEquals(414, refused.code);
        // A refused call carries a code but no result object.
        assertNull(refused.result);
    }

    @Test
    public void serversAreListedPagedAndSearched() throws Exception {
        login("alice");
        long first = createServer("red fox", QChatApplyJoinMode.AGREE_NEED);
        long second = createServer("blue fox", QChatApplyJoinMode.AGREE_NEED);
        long third = createServer("green owl", QChatApplyJoinMode.AGREE_NEED);

        // getServers keeps the order of the requested ids and drops unknown ones: [third, MISSING,
        // first] yields [third, first].
        QChatGetServersResult got = ok(service().getServers(new QChatGetServersParam(Arrays.asList(third, MISSING, first))));
        assertEquals(Arrays.asList(third, first), serverIds(got.getServers()));

        QChatGetServersByPageParam pageParam = new QChatGetServersByPageParam(0);
        pageParam.setLimit(2);
        // Starting from time tag 0 with limit 2, the first page holds the two oldest servers in
        // creation order, and hasMore is set because a third exists.
        QChatGetServersByPageResult page = ok(service().getServersByPage(pageParam));
        assertEquals(Arrays.asList(first, second), serverIds(page.getServers()));
        assertTrue(page.isHasMore());
        // nextParam sets no limit, so the default applies, and that default covers the single
        // remaining server, which is why hasMore becomes false.
        QChatGetServersByPageParam nextParam = new QChatGetServersByPageParam(page.getNextTimeTag());
        QChatGetServersByPageResult next = ok(service().getServersByPage(nextParam));
        assertEquals(Collections.singletonList(third), serverIds(next.getServers()));
        assertFalse(next.isHasMore());

        QChatSearchServerByPageResult found = ok(service().searchServerByPage(
                new QChatSearchServerByPageParam("fox", QChatSearchServerTypeEnum.personal)));
        // "fox" matches only the first two servers, and the expected order is second before first,
        // the reverse of creation.
        assertEquals(Arrays.asList(second, first), serverIds(found.getServers()));

        // The same param object is reused with a negative limit to check client-side validation,
        // and an empty keyword is checked the same way.
        pageParam.setLimit(-1);
        assertEquals(414, await(service().getServersByPage(pageParam)).code);
        assertEquals(414, await(service().searchServerByPage(new QChatSearchServerByPageParam("", QChatSearchServerTypeEnum.personal))).code);
    }

    @Test
    public void invitesReachTheInviteeWhoRejectsOrAcceptsThem() throws Exception {
        login("alice");
        BlockingQueue<QChatSystemNotification> notices = observeNotifications();
        // try-with-resources closes bob's raw session even when an assertion fails.
        try (RawClient bob = raw("bob")) {
            // Bob owns this server, and under the helper's mode 0 an apply joins at once.
            long serverId = rawServer(bob, 0);
            // Bob's raw request carries the server id, a list of invitees and a postscript. It is
            // not awaited through the SDK; the test waits for the invite notice in alice's queue
            // instead.
            bob.request(24, 36, body(serverId, Collections.singletonList("alice"), "join us", new ProtoPacket()));
            // The request id comes from the notice's JSON attach, and alice must quote it back to
            // reject this particular invite.
            long rejected = requestIdOf(nextNotice(notices, QChatServerCommands.NOTIFY_INVITE, serverId));
            QChatRejectServerInviteParam reject = new QChatRejectServerInviteParam(serverId, "bob", rejected);
            reject.setPostscript("not now");
            ok(service().rejectServerInvite(reject));

            // A second invite gets a new request id, which lets the two handled invites be told
            // apart later.
            bob.request(24, 36, body(serverId, Collections.singletonList("alice"), "again", new ProtoPacket()));
            long accepted = requestIdOf(nextNotice(notices, QChatServerCommands.NOTIFY_INVITE, serverId));
            QChatAcceptServerInviteParam accept = new QChatAcceptServerInviteParam(serverId, "bob");
            accept.setRequestId(accepted);
            ok(service().acceptServerInvite(accept));
            // Accepting makes alice a member whose inviter is recorded as bob.
            assertEquals("bob", member(serverId, "alice").getInviter());

            accept.setRequestId(rejected);
            // The rejected request id can no longer be accepted, so the call returns 404. A null
            // id is caught earlier, giving 414.
            assertEquals(404, await(service().acceptServerInvite(accept)).code);
            accept.setRequestId(null);
            assertEquals(414, await(service().acceptServerInvite(accept)).code);

            // Alice, now a member, invites bob, who already owns the server and so comes back in
            // failedAccids, and carol.
            QChatInviteServerMembersParam invite = new QChatInviteServerMembersParam(serverId, Arrays.asList("bob", "carol"));
            invite.setTtl(60000L);
            QChatInviteServerMembersResult result = ok(service().inviteServerMembers(invite));
            assertEquals(Collections.singletonList("bob"), result.getFailedAccids());
            assertTrue(result.getBannedAccids().isEmpty());
            // Request ids grow over time, so this new invite's id is above the one accepted
            // earlier.
            assertTrue(result.getInviteServerMemberInfo().getRequestId() > accepted);
            // With a 60-second ttl, the expire time must lie in the future.
            assertTrue(result.getInviteServerMemberInfo().getExpireTime() > System.currentTimeMillis());
        }
    }

    @Test
    public void anApplicationReachesTheOwnerWhoAcceptsOrRejectsIt() throws Exception {
        login("alice");
        BlockingQueue<QChatSystemNotification> notices = observeNotifications();
        // AGREE_NEED means bob's apply does not join him at once; it produces an apply notice for
        // alice instead.
        long serverId = createServer("club", QChatApplyJoinMode.AGREE_NEED);
        try (RawClient bob = raw("bob"); RawClient carol = raw("carol")) {
            // The raw apply body is the server id, a postscript and an empty packet.
            bob.request(24, 39, body(serverId, "let me in", new ProtoPacket()));
            QChatAcceptServerApplyParam accept = new QChatAcceptServerApplyParam(serverId, "bob");
            accept.setRequestId(requestIdOf(nextNotice(notices, QChatServerCommands.NOTIFY_APPLY, serverId)));
            ok(service().acceptServerApply(accept));
            // member() returns null for non-members, so reading the accid also shows that bob was
            // admitted.
            assertEquals("bob", member(serverId, "bob").getAccid());

            carol.request(24, 39, body(serverId, "me too", new ProtoPacket()));
            ok(service().rejectServerApply(new QChatRejectServerApplyParam(serverId, "carol",
                    requestIdOf(nextNotice(notices, QChatServerCommands.NOTIFY_APPLY, serverId)))));
            // A rejected applicant is not a member, so looking up the pair (serverId, "carol")
            // yields an empty list.
            assertTrue(this.<QChatGetServerMembersResult>ok(service().getServerMembers(new QChatGetServerMembersParam(
                    Collections.singletonList(new Pair<>(serverId, "carol"))))).getServerMembers().isEmpty());

            accept.setRequestId(null);
            assertEquals(414, await(service().acceptServerApply(accept)).code);

            // Mode 1 on bob's server means alice's apply below is not joined at once and comes
            // back as a pending request with an id and an expiry.
            long bobsServer = rawServer(bob, 1);
            QChatApplyServerJoinParam apply = new QChatApplyServerJoinParam(bobsServer);
            apply.setTtl(60000L);
            QChatApplyServerJoinResult applied = ok(service().applyServerJoin(apply));
            assertTrue(applied.getApplyServerMemberInfo().getRequestId() > 0);
            assertTrue(applied.getApplyServerMemberInfo().getExpireTime() > System.currentTimeMillis());
        }
    }

    @Test
    public void anInviteCodeLetsOthersJoin() throws Exception {
        login("alice");
        long own = createServer("den", QChatApplyJoinMode.AGREE_NEED);
        QChatGenerateInviteCodeParam generate = new QChatGenerateInviteCodeParam(own);
        generate.setTtl(60000L);
        // The code is generated for alice's own server with a one-minute ttl.
        QChatGenerateInviteCodeResult code = ok(service().generateInviteCode(generate));
        assertEquals(own, code.getServerId());
        assertFalse(code.getInviteCode().isEmpty());
        // getInviteCodeLength is expected to match the string's actual length.
        assertEquals(code.getInviteCode().length(), code.getInviteCodeLength());
        assertTrue(code.getTimestamp() > 0);

        try (RawClient bob = raw("bob")) {
            long serverId = rawServer(bob, 1);
            // Bob generates a code for his own server through a raw request, and the code string
            // is read from property 3 of the answer body.
            RawClient.Answer generated = bob.request(24, 122, body(prop(1, serverId)));
            String bobsCode = PackHelper.unpackProperty(generated.body).getString(3);
            // Codes are tied to a server: alice's code from her own server does not open bob's
            // server, so the call returns 404, while bob's code does.
            assertEquals(404, await(service().joinByInviteCode(new QChatJoinByInviteCodeParam(serverId, code.getInviteCode()))).code);
            ok(service().joinByInviteCode(new QChatJoinByInviteCodeParam(serverId, bobsCode)));
            // Joining by bob's code records bob as alice's inviter.
            assertEquals("bob", member(serverId, "alice").getInviter());
        }
        // An empty code and a server id of 0 are both rejected before any request is sent, giving
        // 414.
        assertEquals(414, await(service().joinByInviteCode(new QChatJoinByInviteCodeParam(own, ""))).code);
        assertEquals(414, await(service().generateInviteCode(new QChatGenerateInviteCodeParam(0))).code);
    }

    @Test
    public void anotherLoginAndLogoutOfTheAccountReachTheMultiSpotObserver() throws Exception {
        login("alice");
        // Events are queued so the test can wait for each one in turn with a timeout.
        BlockingQueue<QChatMultiSpotLoginEvent> events = new LinkedBlockingQueue<>();
        NIMClient.getService(QChatServiceObserver.class).observeMultiSpotLogin(events::add, true);
        // A second session for the same account on another device, "alice-tablet", should reach
        // the observer of the logged-in session.
        try (RawClient tablet = RawClient.loginQChat(server, APP_KEY, "alice", "alice-token", "alice-tablet")) {
            QChatMultiSpotLoginEvent in = events.poll(10, TimeUnit.SECONDS);
            // The first event, notify type 1, follows the tablet's login.
            assertEquals(1, in.getNotifyType());
            assertEquals("alice-tablet", in.getOtherClient().getDeviceId());
            // This raw request from the tablet has no body; the second event, notify type 2 for
            // the same device, is expected after it.
            tablet.request(24, 4, null);
            QChatMultiSpotLoginEvent out = events.poll(10, TimeUnit.SECONDS);
            assertEquals(2, out.getNotifyType());
            assertEquals("alice-tablet", out.getOtherClient().getDeviceId());
        }
    }

    @Test
    public void inviteAndApplyRecordsOfAServerAndOfOneself() throws Exception {
        login("alice");
        long serverId = createServer("yard", QChatApplyJoinMode.AGREE_NEED);
        // Alice invites bob with a postscript, which should leave records on both the inviter's
        // side and the invitee's side.
        QChatInviteServerMembersParam invite = new QChatInviteServerMembersParam(serverId, Collections.singletonList("bob"));
        invite.setPostscript("hello");
        ok(service().inviteServerMembers(invite));
        try (RawClient carol = raw("carol")) {
            // Carol's raw apply adds an APPLY record. Her session closes right after the request
            // has been answered, so the record already exists when the lists are read.
            carol.request(24, 39, body(serverId, "hi", new ProtoPacket()));
        }

        List<QChatInviteApplyRecord> ofServer = this.<QChatGetInviteApplyRecordOfServerResult>ok(
                service().getInviteApplyRecordOfServer(new QChatGetInviteApplyRecordOfServerParam(serverId))).getRecords();
        // The server's records list the later apply first, then the invitee's and inviter's sides
        // of the earlier invite.
        assertEquals(Arrays.asList(QChatInviteApplyRecordType.APPLY, QChatInviteApplyRecordType.BE_INVITED, QChatInviteApplyRecordType.INVITE),
                recordTypes(ofServer));
        // Carol's apply is never handled, so its record keeps the INITIAL status.
        assertEquals(QChatInviteApplyRecordStatus.INITIAL, ofServer.get(0).getStatus());

        List<QChatInviteApplyRecord> ofSelf = this.<QChatGetInviteApplyRecordOfSelfResult>ok(
                service().getInviteApplyRecordOfSelf(new QChatGetInviteApplyRecordOfSelfParam())).getRecords();
        // Alice's own records hold only the invite she sent; the BE_INVITED record belongs to bob.
        assertEquals(Collections.singletonList(QChatInviteApplyRecordType.INVITE), recordTypes(ofSelf));
        assertEquals("alice", ofSelf.get(0).getAccid());

        QChatGetInviteApplyRecordOfSelfParam negative = new QChatGetInviteApplyRecordOfSelfParam();
        negative.setLimit(-1);
        assertEquals(414, await(service().getInviteApplyRecordOfSelf(negative)).code);
        // A server id of 0 is rejected as invalid, just like the negative limit above.
        assertEquals(414, await(service().getInviteApplyRecordOfServer(new QChatGetInviteApplyRecordOfServerParam(0))).code);
    }

    @Test
    public void membersAreKickedAndLeave() throws Exception {
        login("alice");
        BlockingQueue<QChatSystemNotification> notices = observeNotifications();
        // AGREE_NEED_NOT lets bob's raw apply make him a member at once, with no notice to handle.
        long own = createServer("court", QChatApplyJoinMode.AGREE_NEED_NOT);
        try (RawClient bob = raw("bob")) {
            bob.request(24, 39, body(own, "", new ProtoPacket()));
            ok(service().kickServerMembers(new QChatKickServerMembersParam(own, Collections.singletonList("bob"))));
            assertNull(member(own, "bob"));

            long bobsServer = rawServer(bob, 0);
            // Bob's server uses mode 0, so alice's apply joins her at once.
            ok(service().applyServerJoin(new QChatApplyServerJoinParam(bobsServer)));
            // Bob's raw request names alice for removal, and alice then receives a kick notice for
            // that server.
            bob.request(24, 42, body(bobsServer, Collections.singletonList("alice")));
            // Waiting for the notice keeps the member check below from running before bob's
            // request has taken effect.
            nextNotice(notices, QChatServerCommands.NOTIFY_KICK, bobsServer);
            assertNull(member(bobsServer, "alice"));

            // Alice rejoins only so that she can leave on her own. A second leave returns 404
            // because she is no longer a member.
            ok(service().applyServerJoin(new QChatApplyServerJoinParam(bobsServer)));
            ok(service().leaveServer(new QChatLeaveServerParam(bobsServer)));
            assertNull(member(bobsServer, "alice"));
            assertEquals(404, await(service().leaveServer(new QChatLeaveServerParam(bobsServer))).code);
        }
    }

    @Test
    public void oneUpdatesOwnAndOthersMemberInfo() throws Exception {
        login("alice");
        long serverId = createServer("lodge", QChatApplyJoinMode.AGREE_NEED_NOT);
        QChatUpdateMyMemberInfoParam mine = new QChatUpdateMyMemberInfoParam(serverId);
        mine.setNick("Al");
        QChatServerMember me = this.<QChatUpdateMyMemberInfoResult>ok(service().updateMyMemberInfo(mine)).getMember();
        assertEquals("Al", me.getNick());
        // The creator's member record has type OWNER.
        assertEquals(QChatMemberType.OWNER, me.getType());

        try (RawClient bob = raw("bob")) {
            // The raw session closes at once, but bob's membership stays on the server, so alice
            // can still edit his member info.
            bob.request(24, 39, body(serverId, "", new ProtoPacket()));
        }
        QChatUpdateServerMemberInfoParam other = new QChatUpdateServerMemberInfoParam(serverId, "bob");
        other.setNick("Bobby");
        QChatServerMember bob = this.<QChatUpdateServerMemberInfoResult>ok(service().updateServerMemberInfo(other)).getMember();
        assertEquals("Bobby", bob.getNick());
        // A fresh read confirms that the nickname was stored and not only echoed in the update's
        // result.
        assertEquals("Bobby", member(serverId, "bob").getNick());
        // Updating an account that is not a member of the server returns 404.
        assertEquals(404, await(service().updateServerMemberInfo(new QChatUpdateServerMemberInfoParam(serverId, "nobody"))).code);
    }

    @Test
    public void membersAreListedPagedAndSearched() throws Exception {
        login("alice");
        long serverId = createServer("market", QChatApplyJoinMode.AGREE_NEED_NOT);
        try (RawClient bob = raw("bob"); RawClient carol = raw("carol")) {
            bob.request(24, 39, body(serverId, "", new ProtoPacket()));
            carol.request(24, 39, body(serverId, "", new ProtoPacket()));
        }
        QChatGetServerMembersByPageParam pageParam = new QChatGetServerMembersByPageParam(serverId, 0);
        pageParam.setLimit(2);
        QChatGetServerMembersByPageResult page = ok(service().getServerMembersByPage(pageParam));
        // Members are paged in join order: the owner first, then bob, then carol.
        assertEquals(Arrays.asList("alice", "bob"), accids(page.getServerMembers()));
        assertTrue(page.isHasMore());
        // The follow-up page uses the default limit and returns the one remaining member.
        QChatGetServerMembersByPageResult next = ok(service().getServerMembersByPage(new QChatGetServerMembersByPageParam(serverId, page.getNextTimeTag())));
        assertEquals(Collections.singletonList("carol"), accids(next.getServerMembers()));

        // The keyword "car" matches only carol's account.
        QChatSearchServerMemberByPageResult found = ok(service().searchServerMemberByPage(new QChatSearchServerMemberByPageParam(serverId, "car")));
        assertEquals(Collections.singletonList("carol"), accids(found.getMembers()));

        pageParam.setLimit(-1);
        assertEquals(414, await(service().getServerMembersByPage(pageParam)).code);
        assertEquals(414, await(service().searchServerMemberByPage(new QChatSearchServerMemberByPageParam(serverId, ""))).code);
    }

    @Test
    public void bannedMembersAreListedAndCannotJoinUntilUnbanned() throws Exception {
        login("alice");
        long serverId = createServer("keep", QChatApplyJoinMode.AGREE_NEED_NOT);
        QChatBanServerMemberParam ban = new QChatBanServerMemberParam(serverId, "bob");
        // The customExt given at ban time is read back later through getCustom on the
        // banned-member entry.
        ban.setCustomExt("spam");
        ok(service().banServerMember(ban));
        QChatGetBannedServerMembersByPageResult banned = ok(service().getBannedServerMembersByPage(new QChatGetBannedServerMembersByPageParam(serverId, 0)));
        assertEquals(1, banned.getBannedServerMembers().size());
        assertEquals("bob", banned.getBannedServerMembers().get(0).getAccid());
        assertEquals("spam", banned.getBannedServerMembers().get(0).getCustom());
        try (RawClient bob = raw("bob")) {
            // While banned, bob's raw apply is answered with result code 403 in the packet header.
            assertEquals(403, bob.request(24, 39, body(serverId, "", new ProtoPacket())).header.getResCode());

            ok(service().unbanServerMember(new QChatUnbanServerMemberParam(serverId, "bob")));
            assertTrue(this.<QChatGetBannedServerMembersByPageResult>ok(service().getBannedServerMembersByPage(
                    new QChatGetBannedServerMembersByPageParam(serverId, 0))).getBannedServerMembers().isEmpty());
            // After the unban, the same apply succeeds with 200; AGREE_NEED_NOT means it also
            // makes bob a member.
            assertEquals(200, bob.request(24, 39, body(serverId, "", new ProtoPacket())).header.getResCode());
        }
        assertEquals(414, await(service().banServerMember(new QChatBanServerMemberParam(serverId, ""))).code);
        // A server id of 0 is invalid; the other two checks use an empty accid and a negative
        // limit.
        assertEquals(414, await(service().unbanServerMember(new QChatUnbanServerMemberParam(0, "bob"))).code);
        QChatGetBannedServerMembersByPageParam negative = new QChatGetBannedServerMembersByPageParam(serverId, 0);
        negative.setLimit(-1);
        assertEquals(414, await(service().getBannedServerMembersByPage(negative)).code);
    }

    @Test
    public void serverPushConfigsAreStoredPerUser() throws Exception {
        login("alice");
        long serverId = createServer("quiet", QChatApplyJoinMode.AGREE_NEED);
        ok(service().updateUserServerPushConfig(new QChatUpdateUserServerPushConfigParam(serverId, QChatPushMsgType.NONE)));
        QChatGetUserPushConfigsResult configs = ok(service().getUserServerPushConfigs(
                new QChatGetUserServerPushConfigsParam(Arrays.asList(serverId, MISSING))));
        assertEquals(1, configs.getUserPushConfigs().size());
        assertEquals(serverId, configs.getUserPushConfigs().get(0).getServerId());
        assertEquals(QChatPushMsgType.NONE, configs.getUserPushConfigs().get(0).getPushMsgType());

        // A null push type and an empty id list both fail validation with 414.
        assertEquals(414, await(service().updateUserServerPushConfig(new QChatUpdateUserServerPushConfigParam(serverId, null))).code);
        assertEquals(414, await(service().getUserServerPushConfigs(new QChatGetUserServerPushConfigsParam(new ArrayList<>()))).code);
    }

    @Test
    public void subscribingReportsServersThatFailedAndIsRefusedInAutoSubscribeMode() throws Exception {
        login("alice");
        long serverId = createServer("news", QChatApplyJoinMode.AGREE_NEED);
        // The test server reports channels 7 and 8 for this server and none for any other, which
        // fixes the unread infos returned below.
        server.servers.channelIdsOf = id -> id == serverId ? Arrays.asList(7L, 8L) : Collections.emptyList();
        QChatSubscribeServerResult subscribed = ok(service().subscribeServer(
                new QChatSubscribeServerParam(QChatSubscribeType.SERVER_MSG, QChatSubscribeOperateType.SUB, Arrays.asList(serverId, MISSING))));
        // Subscribing succeeds for the real server; only MISSING is reported as failed.
        assertEquals(Collections.singletonList(MISSING), subscribed.getFailedList());

        QChatSubscribeAllChannelResult all = ok(service().subscribeAllChannel(
                new QChatSubscribeAllChannelParam(QChatSubscribeType.CHANNEL_MSG, Arrays.asList(serverId, MISSING))));
        assertEquals(Collections.singletonList(MISSING), all.getFailedList());
        // One unread info per channel, in the order the hook lists them, so the second entry is
        // channel 8.
        assertEquals(2, all.getUnreadInfos().size());
        assertEquals(8L, all.getUnreadInfos().get(1).getChannelId());

        // A null param is refused locally with 414 instead of throwing.
        assertEquals(414, await(service().subscribeServer(null)).code);
        assertEquals(414, await(service().subscribeAllChannel(new QChatSubscribeAllChannelParam(QChatSubscribeType.CHANNEL_MSG, new ArrayList<>()))).code);
        // This option is global client state; with it on, the explicit subscribe calls are refused
        // with 403.
        NimCore.getOptions().qchatAutoSubscribe = true;
        try {
            assertEquals(403, await(service().subscribeServer(new QChatSubscribeServerParam(QChatSubscribeType.SERVER_MSG,
                    QChatSubscribeOperateType.SUB, Collections.singletonList(serverId)))).code);
            assertEquals(403, await(service().subscribeAllChannel(new QChatSubscribeAllChannelParam(QChatSubscribeType.CHANNEL_MSG,
                    Collections.singletonList(serverId)))).code);
        } finally {
            // Reset in finally so that a failing assertion cannot leave auto-subscribe on for the
            // rest of this test or for later tests.
            NimCore.getOptions().qchatAutoSubscribe = false;
        }

        // an auto-subscription pushed without unread infos is still kept
        server.push("alice", 25, 13, body(Collections.singletonList(prop(1, serverId)), Collections.emptyList()));
        // The push returns no future to wait on, so the cache is polled up to 100 times at 50 ms,
        // about five seconds, before the final assertion.
        for (int i = 0; i < 100 && !QChatCache.getInstance().isAutoSubscribedServer(serverId); i++) {
            Thread.sleep(50);
        }
        assertTrue(QChatCache.getInstance().isAutoSubscribedServer(serverId));
    }

    @Test
    public void channelsCountAsReadOnceTheirServerIsMarkedRead() throws Exception {
        login("alice");
        long serverId = createServer("busy", QChatApplyJoinMode.AGREE_NEED);
        // Every server reports the single channel 5, so the unread info below refers to that
        // channel.
        server.servers.channelIdsOf = id -> Collections.singletonList(5L);
        try (RawClient bob = raw("bob")) {
            // Bob sends a raw message into channel 5 of alice's server, which gives alice one
            // unread message there.
            ProtoPacket message = new ProtoPacket();
            message.put(1, serverId);
            message.put(2, 5L);
            message.put(102, 1);
            // The request is answered before the session closes, so the unread count is in place
            // when alice queries.
            bob.request(24, 10, new PacketBuilder().put(message));
        }
        QChatSubscribeAllChannelParam all = new QChatSubscribeAllChannelParam(QChatSubscribeType.CHANNEL_MSG, Collections.singletonList(serverId));
        // subscribeAllChannel is used here as the way to read unread counts per channel.
        QChatSubscribeAllChannelResult before = ok(service().subscribeAllChannel(all));
        assertEquals(1, before.getUnreadInfos().get(0).getUnreadCount());
        // Marking the server read clears the count of each of its channels, so the same query now
        // reports 0.
        ok(service().markRead(new QChatServerMarkReadParam(Collections.singletonList(serverId))));
        QChatSubscribeAllChannelResult after = ok(service().subscribeAllChannel(all));
        assertEquals(0, after.getUnreadInfos().get(0).getUnreadCount());
    }

    @Test
    public void visitorsEnterSubscribeAndLeave() throws Exception {
        login("alice");
        try (RawClient bob = raw("bob")) {
            // Bob's server needs approval to join (mode 1), so alice is not a member and can only
            // enter it as a visitor.
            long serverId = rawServer(bob, 1);
            List<Long> ids = Arrays.asList(serverId, MISSING);
            QChatEnterServerAsVisitorResult entered = ok(service().enterAsVisitor(new QChatEnterServerAsVisitorParam(ids)));
            // Entering, subscribing and leaving each report MISSING as failed while the real
            // server succeeds.
            assertEquals(Collections.singletonList(MISSING), entered.getFailedList());
            QChatSubscribeServerAsVisitorResult subscribed = ok(service().subscribeAsVisitor(
                    new QChatSubscribeServerAsVisitorParam(QChatSubscribeOperateType.SUB, ids)));
            assertEquals(Collections.singletonList(MISSING), subscribed.getFailedList());
            QChatLeaveServerAsVisitorResult left = ok(service().leaveAsVisitor(new QChatLeaveServerAsVisitorParam(ids)));
            assertEquals(Collections.singletonList(MISSING), left.getFailedList());
            // After leaving, alice is no longer a visitor of either server, so a second leave
            // fails for both ids in request order.
            QChatLeaveServerAsVisitorResult again = ok(service().leaveAsVisitor(new QChatLeaveServerAsVisitorParam(ids)));
            assertEquals(ids, again.getFailedList());
        }
        assertEquals(414, await(service().enterAsVisitor(new QChatEnterServerAsVisitorParam(new ArrayList<>()))).code);
        // A null operate type and a null id list are rejected locally with 414, as is the empty
        // list above.
        assertEquals(414, await(service().subscribeAsVisitor(new QChatSubscribeServerAsVisitorParam(null, Collections.singletonList(1L)))).code);
        assertEquals(414, await(service().leaveAsVisitor(new QChatLeaveServerAsVisitorParam(null))).code);
    }

    @Test
    public void markingServersReadAnswersWhichSucceeded() throws Exception {
        login("alice");
        long serverId = createServer("inbox", QChatApplyJoinMode.AGREE_NEED);
        // Taken before the call, so the server's ack timestamp must be at or after it.
        long before = System.currentTimeMillis();
        QChatServerMarkReadResult read = ok(service().markRead(new QChatServerMarkReadParam(Arrays.asList(serverId, MISSING))));
        // The result splits the requested ids: the real server succeeds and MISSING fails.
        assertEquals(Collections.singletonList(serverId), read.getSuccessServerIds());
        assertEquals(Collections.singletonList(MISSING), read.getFailedServerIds());
        assertTrue(read.getAckTimestamp() >= before);
    }

    // ---- helpers

    private <T> T ok(com.netease.nimlib.sdk.InvocationFuture<?> future) throws InterruptedException {
        // T is not checked against the future's actual result type; a caller that picks the wrong
        // type fails with ClassCastException where the result is used.
        Outcome<T> outcome = await(future);
        // Any code other than 200 fails the test here, so use await directly when an error is
        // expected.
        assertEquals(200, outcome.code);
        return outcome.result;
    }

    private long createServer(String name, QChatApplyJoinMode applyMode) throws InterruptedException {
        // Invite mode is always AGREE_NEED; only the apply mode varies between tests.
        QChatCreateServerParam param = new QChatCreateServerParam(name, QChatInviteMode.AGREE_NEED, applyMode);
        return this.<QChatCreateServerResult>ok(service().createServer(param)).getServer().getServerId();
    }

    private QChatServerMember member(long serverId, String accid) throws InterruptedException {
        List<QChatServerMember> found = this.<QChatGetServerMembersResult>ok(service().getServerMembers(
                new QChatGetServerMembersParam(Collections.singletonList(new Pair<>(serverId, accid))))).getServerMembers();
        // Absent members come back as an empty list, which is turned into null so callers can use
        // assertNull.
        return found.isEmpty() ? null : found.get(0);
    }

    private RawClient raw(String account) throws Exception {
        // The token and device id are derived from the account name, giving for example
        // "bob-token" and "bob-device".
        return RawClient.loginQChat(server, APP_KEY, account, account + "-token", account + "-device");
    }

    /** A server created by a raw client, needing agreement to invites, joined at once on apply (0) or not (1). */
    private static long rawServer(RawClient client, int applyMode) throws Exception {
        RawClient.Answer answer = client.request(24, 31, body(prop(3, "raw", 8, 0, 9, applyMode, 16, 1)));
        // The new server's id is read from property 1 of the answer body.
        return PackHelper.unpackProperty(answer.body).getLong(1);
    }

    private BlockingQueue<QChatSystemNotification> observeNotifications() {
        BlockingQueue<QChatSystemNotification> queue = new LinkedBlockingQueue<>();
        // Notices arrive in batches; addAll queues them one by one in arrival order so that
        // nextNotice can take them singly.
        Observer<List<QChatSystemNotification>> observer = queue::addAll;
        // Passing true registers the observer; notices sent before this call are not queued, so
        // callers set up the queue before triggering anything.
        NIMClient.getService(QChatServiceObserver.class).observeReceiveSystemNotification(observer, true);
        return queue;
    }

    private static QChatSystemNotification nextNotice(BlockingQueue<QChatSystemNotification> queue, int type, long serverId) throws InterruptedException {
        // Waits up to ten seconds, then fails with "no notification" rather than hanging.
        QChatSystemNotification notice = queue.poll(10, TimeUnit.SECONDS);
        assertNotNull("no notification", notice);
        // The cast assumes that the delivered notices are QChatSystemNotificationImpl, which
        // exposes the raw type that the public interface lacks.
        assertEquals(type, ((QChatSystemNotificationImpl) notice).getRawType());
        // Takes strictly the next notice, so an unrelated notice arriving first fails the test
        // instead of being skipped.
        assertEquals(serverId, notice.getServerId());
        return notice;
    }

    private static long requestIdOf(QChatSystemNotification notice) throws Exception {
        // The attach is a JSON string whose requestId field identifies the invite or apply to be
        // handled.
        return new JSONObject(notice.getAttach()).getLong("requestId");
    }

    /**
     * Values are written in argument order and their Java types choose the encoding. For example,
     * body(serverId, "hi", new ProtoPacket()) writes a long, a string, then an empty packet.
     */
    private static PacketBuilder body(Object... values) {
        PacketBuilder builder = new PacketBuilder();
        for (Object value : values) {
            // Only Long is written as a number; an Integer argument falls through to the String
            // cast and throws ClassCastException, so ids must be passed as long.
            if (value instanceof Long) {
                builder.put((long) (Long) value);
            } else if (value instanceof List) {
                // Lists go through PackHelper.writeList, which covers both account lists and lists
                // of packets.
                PackHelper.writeList(builder, (List<?>) value);
            } else if (value instanceof ProtoPacket) {
                builder.put((ProtoPacket) value);
            } else {
                builder.put((String) value);
            }
        }
        return builder;
    }

    /**
     * Arguments alternate tag and value, for example prop(1, serverId) gives a packet with
     * serverId under tag 1. An odd count throws ArrayIndexOutOfBoundsException when the last tag
     * has no value.
     */
    private static ProtoPacket prop(Object... tagsAndValues) {
        ProtoPacket packet = new ProtoPacket();
        for (int i = 0; i < tagsAndValues.length; i += 2) {
            // Tags must be Integer; int literals autobox to Integer, but a long tag would fail the
            // cast.
            packet.put((Integer) tagsAndValues[i], tagsAndValues[i + 1]);
        }
        return packet;
    }

    /**
     * Keeps list order, so the asserts above compare ordering as well as membership.
     */
    private static List<Long> serverIds(List<QChatServer> servers) {
        List<Long> ids = new ArrayList<>();
        for (QChatServer item : servers) {
            ids.add(item.getServerId());
        }
        return ids;
    }

    /**
     * Like serverIds, this keeps member order so that page order can be asserted.
     */
    private static List<String> accids(List<QChatServerMember> members) {
        List<String> accids = new ArrayList<>();
        for (QChatServerMember item : members) {
            accids.add(item.getAccid());
        }
        return accids;
    }

    /**
     * Keeps record order so the test can assert the sequence of record types.
     */
    private static List<QChatInviteApplyRecordType> recordTypes(List<QChatInviteApplyRecord> records) {
        List<QChatInviteApplyRecordType> types = new ArrayList<>();
        for (QChatInviteApplyRecord record : records) {
            types.add(record.getType());
        }
        return types;
    }
}
