/*
 * Exercises QChatChannelService end to end after logging in as alice. Channels and categories are
 * created, updated, paged, searched, put on black and white lists, subscribed and given push
 * configs. Most calls go through ok(), which fails the test unless the code is 200 and then hands
 * back the result, so each call's output can feed the next. Bob sends messages over a RawClient
 * packet connection. The last test checks the codes returned for bad or missing parameters and for
 * a manual subscribe while qchatAutoSubscribe is on.
 */
package com.netease.nimlib.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.qchat.QChatChannelService;
import com.netease.nimlib.sdk.qchat.QChatMessageService;
import com.netease.nimlib.sdk.qchat.QChatRoleService;
import com.netease.nimlib.sdk.qchat.QChatServerService;
import com.netease.nimlib.sdk.qchat.enums.QChatApplyJoinMode;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelMode;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelSyncMode;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelType;
import com.netease.nimlib.sdk.qchat.enums.QChatDimension;
import com.netease.nimlib.sdk.qchat.enums.QChatInviteMode;
import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleType;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeType;
import com.netease.nimlib.sdk.qchat.enums.QChatVisitorMode;
import com.netease.nimlib.sdk.qchat.model.QChatChannel;
import com.netease.nimlib.sdk.qchat.model.QChatChannelCategory;
import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryIdInfo;
import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;
import com.netease.nimlib.sdk.qchat.model.QChatServerMember;
import com.netease.nimlib.sdk.qchat.model.QChatServerRole;
import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;
import com.netease.nimlib.sdk.qchat.model.QChatUserPushConfig;
import com.netease.nimlib.sdk.qchat.param.*;
import com.netease.nimlib.sdk.qchat.result.*;
import com.netease.nimlib.testing.StandInTestBase;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class QChatChannelServiceTest extends StandInTestBase {

    /**
     * Server id used by the helpers and by most tests. One test creates a server of its own so its
     * member list is known exactly.
     */
    private static final long SERVER = 7;

    private QChatChannelService channels;

    /**
     * login must run before the service is fetched and used, so every call is made as alice;
     * several tests assert alice as owner.
     */
    @Before
    public void loginAlice() throws Exception {
        login("alice");
        channels = NIMClient.getService(QChatChannelService.class);
    }

    /**
     * Calls and checks the call succeeded.
     */
    private <T> T ok(InvocationFuture<T> future) throws InterruptedException {
        // A code other than 200 fails the assert before the result is returned, so callers never
        // receive the result of a failed call.
        Outcome<T> outcome = await(future);
        assertEquals(200, outcome.code);
        return outcome.result;
    }

    /**
     * Callers pass null for mode or category when a test does not care; both values go to the
     * param setters as given.
     */
    private QChatChannel createChannel(String name, QChatChannelMode mode, Long categoryId) throws InterruptedException {
        QChatCreateChannelParam param = new QChatCreateChannelParam(SERVER, name, QChatChannelType.MessageChannel);
        param.setViewMode(mode);
        param.setCategoryId(categoryId);
        return ok(channels.createChannel(param)).getChannel();
    }

    private QChatChannelCategory createCategory(String name) throws InterruptedException {
        return ok(channels.createChannelCategory(new QChatCreateChannelCategoryParam(SERVER, name))).getCategory();
    }

    /**
     * Keeps the order the service returned the roles in, so list asserts built on it also check
     * order.
     */
    private static List<Long> roleIds(List<QChatServerRole> roles) {
        List<Long> ids = new ArrayList<>();
        for (QChatServerRole role : roles) {
            ids.add(role.getRoleId());
        }
        return ids;
    }

    /**
     * Like roleIds, this keeps response order. The wildcard lets it accept a list of any
     * QChatServerMember subtype.
     */
    private static List<String> accids(List<? extends QChatServerMember> members) {
        List<String> accids = new ArrayList<>();
        for (QChatServerMember member : members) {
            accids.add(member.getAccid());
        }
        return accids;
    }

    @Test
    public void channelIsCreatedUpdatedAndDeleted() throws Exception {
        QChatCreateChannelParam create = new QChatCreateChannelParam(SERVER, "news", QChatChannelType.MessageChannel);
        create.setTopic("daily");
        // Only the topic is set here. The update below sets only the name, and the returned
        // channel still has topic "daily", so fields left unset in an update keep their values.
        QChatChannel created = ok(channels.createChannel(create)).getChannel();
        assertEquals("news", created.getName());
        assertEquals("alice", created.getOwner());
        assertEquals(SERVER, created.getServerId());

        QChatUpdateChannelParam update = new QChatUpdateChannelParam(created.getChannelId());
        update.setName("headlines");
        QChatChannel updated = ok(channels.updateChannel(update)).getChannel();
        assertEquals("headlines", updated.getName());
        assertEquals("daily", updated.getTopic());

        ok(channels.deleteChannel(new QChatDeleteChannelParam(created.getChannelId())));
        // Reusing the same update after the delete shows that the deleted id is now answered with
        // 404.
        assertEquals(404, await(channels.updateChannel(update)).code);
    }

    @Test
    public void channelsAreFoundByIdPageAndSearch() throws Exception {
        QChatChannel first = createChannel("news-a", null, null);
        QChatChannel second = createChannel("news-b", null, null);
        QChatChannel third = createChannel("talk", null, null);
        // No channel has id 999. It is left out of the answer instead of failing the call, so
        // exactly one channel comes back.
        List<QChatChannel> byId = ok(channels.getChannels(new QChatGetChannelsParam(Arrays.asList(first.getChannelId(), 999L)))).getChannels();
        assertEquals(1, byId.size());
        assertEquals("news-a", byId.get(0).getName());

        // Time tag 0 with limit 2 returns third, then second, and isHasMore is true because first
        // remains. The follow-up request resumes from nextTimeTag and returns first with no more
        // pages.
        QChatGetChannelsByPageParam page = new QChatGetChannelsByPageParam(SERVER, 0);
        page.setLimit(2);
        QChatGetChannelsByPageResult newest = ok(channels.getChannelsByPage(page));
        assertTrue(newest.isHasMore());
        assertEquals(Arrays.asList(third.getChannelId(), second.getChannelId()),
                Arrays.asList(newest.getChannels().get(0).getChannelId(), newest.getChannels().get(1).getChannelId()));
        QChatGetChannelsByPageResult rest = ok(channels.getChannelsByPage(new QChatGetChannelsByPageParam(SERVER, newest.getNextTimeTag())));
        assertFalse(rest.isHasMore());
        assertEquals(first.getChannelId(), rest.getChannels().get(0).getChannelId());

        // Only news-a and news-b match "news". With limit 1 the first page holds news-b, and the
        // returned cursor leads to news-a on the next call.
        QChatSearchChannelByPageParam search = new QChatSearchChannelByPageParam("news");
        search.setServerId(SERVER);
        search.setLimit(1);
        QChatSearchChannelByPageResult found = ok(channels.searchChannelByPage(search));
        assertEquals("news-b", found.getChannels().get(0).getName());
        search.setCursor(found.getCursor());
        assertEquals("news-a", ok(channels.searchChannelByPage(search)).getChannels().get(0).getName());
    }

    @Test
    public void aRefusedCreateAnswersTheServersCode() throws Exception {
        QChatCreateChannelParam param = new QChatCreateChannelParam(SERVER, "lost", QChatChannelType.MessageChannel);
        // No category has id 999, so the create is refused and the caller receives the code 404
        // unchanged.
        param.setCategoryId(999L);
        assertEquals(404, await(channels.createChannel(param)).code);
    }

    @Test
    public void publicChannelMembersAreTheServersMembersButItsBlackList() throws Exception {
        QChatServerService servers = NIMClient.getService(QChatServerService.class);
        // A separate server, so its members are exactly alice plus the two invitees. With
        // AGREE_NEED_NOT, bob and carol count as members immediately after the invite.
        long serverId = ok(servers.createServer(new QChatCreateServerParam("home", QChatInviteMode.AGREE_NEED_NOT,
                QChatApplyJoinMode.AGREE_NEED))).getServer().getServerId();
        ok(servers.inviteServerMembers(new QChatInviteServerMembersParam(serverId, Arrays.asList("bob", "carol"))));
        long id = ok(channels.createChannel(new QChatCreateChannelParam(serverId, "hall", QChatChannelType.MessageChannel))).getChannel().getChannelId();
        ok(channels.updateChannelBlackWhiteMembers(new QChatUpdateChannelBlackWhiteMembersParam(serverId, id,
                QChatChannelBlackWhiteType.BLACK, QChatChannelBlackWhiteOperateType.ADD, Arrays.asList("carol", "dave"))));
        // Carol is missing because she is black-listed, and dave was never a server member. The
        // expected order, bob before alice, is asserted as given.
        assertEquals(Arrays.asList("bob", "alice"), accids(ok(channels.getChannelMembersByPage(
                new QChatGetChannelMembersByPageParam(serverId, id, 0))).getMembers()));
    }

    @Test
    public void privateChannelMembersAreItsWhiteList() throws Exception {
        // In PRIVATE mode the listing shows only white-listed accounts: bob appears after being
        // added, and alice, the creator, does not.
        QChatChannel channel = createChannel("private", QChatChannelMode.PRIVATE, null);
        ok(channels.updateChannelBlackWhiteMembers(new QChatUpdateChannelBlackWhiteMembersParam(SERVER, channel.getChannelId(),
                QChatChannelBlackWhiteType.WHITE, QChatChannelBlackWhiteOperateType.ADD, Collections.singletonList("bob"))));
        QChatGetChannelMembersByPageResult members = ok(channels.getChannelMembersByPage(
                new QChatGetChannelMembersByPageParam(SERVER, channel.getChannelId(), 0)));
        assertEquals(Collections.singletonList("bob"), accids(members.getMembers()));

        QChatSearchChannelMembersResult found = ok(channels.searchChannelMembers(
                new QChatSearchChannelMembersParam(SERVER, channel.getChannelId(), "bo")));
        assertEquals(1, found.getMembers().size());
        assertEquals("bob", found.getMembers().get(0).getAccid());
    }

    @Test
    public void channelBlackWhiteListsKeepRolesAndMembers() throws Exception {
        long id = createChannel("listed", null, null).getChannelId();
        // Roles 5 and 6 are added one call at a time. The page then lists 6 before 5, the reverse
        // of insertion.
        for (long role : new long[]{5, 6}) {
            ok(channels.updateChannelBlackWhiteRoles(new QChatUpdateChannelBlackWhiteRolesParam(SERVER, id,
                    QChatChannelBlackWhiteType.WHITE, QChatChannelBlackWhiteOperateType.ADD, role)));
        }
        assertEquals(Arrays.asList(6L, 5L), roleIds(ok(channels.getChannelBlackWhiteRolesByPage(
                new QChatGetChannelBlackWhiteRolesByPageParam(SERVER, id, QChatChannelBlackWhiteType.WHITE, 0))).getRoles()));
        // The query asks which of 5 and 9 are on the white list. Only 5 is, so 9 is dropped from
        // the answer.
        assertEquals(Collections.singletonList(5L), roleIds(ok(channels.getExistingChannelBlackWhiteRoles(
                new QChatGetExistingChannelBlackWhiteRolesParam(SERVER, id, QChatChannelBlackWhiteType.WHITE, Arrays.asList(5L, 9L)))).getRoles()));

        // Adding bob and carol and then removing carol leaves bob alone on the black list. The
        // existence query below therefore drops carol as well.
        ok(channels.updateChannelBlackWhiteMembers(new QChatUpdateChannelBlackWhiteMembersParam(SERVER, id,
                QChatChannelBlackWhiteType.BLACK, QChatChannelBlackWhiteOperateType.ADD, Arrays.asList("bob", "carol"))));
        ok(channels.updateChannelBlackWhiteMembers(new QChatUpdateChannelBlackWhiteMembersParam(SERVER, id,
                QChatChannelBlackWhiteType.BLACK, QChatChannelBlackWhiteOperateType.REMOVE, Collections.singletonList("carol"))));
        assertEquals(Collections.singletonList("bob"), accids(ok(channels.getChannelBlackWhiteMembersByPage(
                new QChatGetChannelBlackWhiteMembersByPageParam(SERVER, id, QChatChannelBlackWhiteType.BLACK, 0))).getMembers()));
        assertEquals(Collections.singletonList("bob"), accids(ok(channels.getExistingChannelBlackWhiteMembers(
                new QChatGetExistingChannelBlackWhiteMembersParam(SERVER, id, QChatChannelBlackWhiteType.BLACK, Arrays.asList("bob", "carol")))).getMembers()));
    }

    @Test
    public void listedRolesComeAsTheRoleStoreHoldsThem() throws Exception {
        // A custom role is created so its name can be checked. The black-list page returns the
        // role with the name "mods".
        QChatServerRole role = ok(NIMClient.getService(QChatRoleService.class).createServerRole(
                new QChatCreateServerRoleParam(SERVER, "mods", QChatRoleType.CUSTOM))).getRole();
        long id = createChannel("listed", null, null).getChannelId();
        ok(channels.updateChannelBlackWhiteRoles(new QChatUpdateChannelBlackWhiteRolesParam(SERVER, id,
                QChatChannelBlackWhiteType.BLACK, QChatChannelBlackWhiteOperateType.ADD, role.getRoleId())));
        assertEquals("mods", ok(channels.getChannelBlackWhiteRolesByPage(new QChatGetChannelBlackWhiteRolesByPageParam(
                SERVER, id, QChatChannelBlackWhiteType.BLACK, 0))).getRoles().get(0).getName());
    }

    @Test
    public void unreadInfosCountOthersMessagesAfterTheReadTime() throws Exception {
        long id = createChannel("unread", null, null).getChannelId();
        long first;
        // Bob's connection is opened in try-with-resources and closes once his three messages are
        // sent.
        try (RawClient bob = RawClient.loginQChat(server, APP_KEY, "bob", "bob-token", "bob-device")) {
            // The reply body to bob's first message is read as a property, and its tag 7 long is
            // kept. That value later becomes alice's read time in markMessageRead.
            first = PackHelper.unpackProperty(bob.request(24, 10, message(id, null)).body).getLong(7);
            // The second message mentions alice; the first and third mention no one.
            bob.request(24, 10, message(id, "[\"alice\"]"));
            bob.request(24, 10, message(id, null));
        }
        // Reading up to the first message leaves two unread messages, the second and third, so the
        // unread count is 2. One of them mentions alice, so the mentioned count is 1.
        ok(NIMClient.getService(QChatMessageService.class).markMessageRead(new QChatMarkMessageReadParam(SERVER, id, first)));
        QChatGetChannelUnreadInfosResult infos = ok(channels.getChannelUnreadInfos(new QChatGetChannelUnreadInfosParam(
                Arrays.asList(new QChatChannelIdInfo(SERVER, id), new QChatChannelIdInfo(SERVER, 999L)))));
        // Unknown channel 999 yields no entry, so the list holds only the real channel.
        assertEquals(1, infos.getUnreadInfoList().size());
        QChatUnreadInfo info = infos.getUnreadInfoList().get(0);
        assertEquals(id, info.getChannelId());
        assertEquals(2, info.getUnreadCount());
        assertEquals(1, info.getMentionedCount());
    }

    /** A badged text message to the channel as a raw client sends it, mentioning the accounts (a JSON array) or none. */
    private static PacketBuilder message(long channelId, String mentioned) {
        // Tags 1 and 2 carry the server and channel ids. Mentioned is null for messages that
        // mention no one.
        ProtoPacket message = new ProtoPacket();
        message.put(1, SERVER);
        message.put(2, channelId);
        message.put(10, "hi");
        // A new value from System.nanoTime on each call, so bob's three messages never share it.
        message.put(13, "uuid-" + System.nanoTime());
        message.put(19, mentioned);
        message.put(102, 1);
        // The property becomes the whole body that bob.request sends.
        return new PacketBuilder().put(message);
    }

    @Test
    public void subscribingFailsForMissingChannelsAndVisitorsForHiddenOnes() throws Exception {
        long id = createChannel("open", null, null).getChannelId();
        QChatChannelIdInfo missing = new QChatChannelIdInfo(SERVER, 999L);
        // The channel that exists returns its unread info. Id 999 goes to the failed list, yet the
        // call as a whole still answers 200.
        QChatSubscribeChannelResult member = ok(channels.subscribeChannel(new QChatSubscribeChannelParam(QChatSubscribeType.CHANNEL_MSG,
                QChatSubscribeOperateType.SUB, Arrays.asList(new QChatChannelIdInfo(SERVER, id), missing))));
        assertEquals(id, member.getUnreadInfos().get(0).getChannelId());
        assertEquals(Collections.singletonList(missing), member.getFailedList());

        // Hiding the first channel from visitors, then subscribing as a visitor to it and to a new
        // visible channel: only the hidden one fails.
        QChatUpdateChannelParam hide = new QChatUpdateChannelParam(id);
        hide.setVisitorMode(QChatVisitorMode.INVISIBLE);
        ok(channels.updateChannel(hide));
        long visible = createChannel("visible", null, null).getChannelId();
        QChatSubscribeChannelAsVisitorResult visitor = ok(channels.subscribeAsVisitor(new QChatSubscribeChannelAsVisitorParam(
                QChatSubscribeOperateType.SUB, Arrays.asList(new QChatChannelIdInfo(SERVER, id), new QChatChannelIdInfo(SERVER, visible)))));
        assertEquals(Collections.singletonList(new QChatChannelIdInfo(SERVER, id)), visitor.getFailedList());
    }

    @Test
    public void pushConfigsAreKeptPerChannelAndCategory() throws Exception {
        long channel = createChannel("loud", null, null).getChannelId();
        long category = createCategory("quiet").getCategoryId();
        // The channel is set to MENTION_ONLY and the category to NONE. Each is then read back
        // through its own getter, so neither setting overwrites the other.
        ok(channels.updateUserChannelPushConfig(new QChatUpdateUserChannelPushConfigParam(SERVER, channel, QChatPushMsgType.MENTION_ONLY)));
        ok(channels.updateUserChannelCategoryPushConfig(new QChatUpdateUserChannelCategoryPushConfigParam(SERVER, category, QChatPushMsgType.NONE)));

        QChatUserPushConfig channelConfig = ok(channels.getUserChannelPushConfigs(new QChatGetUserChannelPushConfigsParam(
                Collections.singletonList(new QChatChannelIdInfo(SERVER, channel))))).getUserPushConfigs().get(0);
        assertEquals(QChatDimension.CHANNEL, channelConfig.getDimension());
        assertEquals(QChatPushMsgType.MENTION_ONLY, channelConfig.getPushMsgType());
        QChatUserPushConfig categoryConfig = ok(channels.getUserChannelCategoryPushConfigs(new QChatGetUserChannelCategoryPushConfigsParam(
                Collections.singletonList(new QChatChannelCategoryIdInfo(SERVER, category))))).getUserPushConfigs().get(0);
        // Boxing the expected id makes both arguments Long, so assertEquals compares them as
        // objects against the boxed getter result.
        assertEquals(Long.valueOf(category), categoryConfig.getChannelCategoryId());
        assertEquals(QChatPushMsgType.NONE, categoryConfig.getPushMsgType());
    }

    @Test
    public void categoryIsCreatedUpdatedAndDeleted() throws Exception {
        QChatChannelCategory created = createCategory("games");
        assertEquals("alice", created.getOwner());
        QChatUpdateChannelCategoryParam update = new QChatUpdateChannelCategoryParam(created.getCategoryId());
        update.setName("sports");
        assertEquals("sports", ok(channels.updateChannelCategory(update)).getCategory().getName());

        ok(channels.deleteChannelCategory(new QChatDeleteChannelCategoryParam(created.getCategoryId())));
        // After the delete, looking up the category by id returns an empty list with code 200, not
        // an error.
        assertTrue(ok(channels.getChannelCategories(new QChatGetChannelCategoriesParam(
                Collections.singletonList(created.getCategoryId())))).getCategories().isEmpty());
    }

    @Test
    public void categoriesAndTheirChannelsAreFound() throws Exception {
        QChatChannelCategory first = createCategory("first");
        QChatChannelCategory second = createCategory("second");
        // One channel goes into first and one into no category. first then reports 1 channel, and
        // its in-category page lists only inside.
        QChatChannel inFirst = createChannel("inside", null, first.getCategoryId());
        createChannel("outside", null, null);
        List<QChatChannelCategory> byId = ok(channels.getChannelCategories(new QChatGetChannelCategoriesParam(
                Collections.singletonList(first.getCategoryId())))).getCategories();
        assertEquals(1, byId.get(0).getChannelNumber());

        // Limit 1 from time tag 0 returns second, which was created after first, and sets
        // isHasMore because first remains.
        QChatGetChannelCategoriesByPageParam page = new QChatGetChannelCategoriesByPageParam(SERVER, 0);
        page.setLimit(1);
        QChatGetChannelCategoriesByPageResult newest = ok(channels.getChannelCategoriesByPage(page));
        assertTrue(newest.isHasMore());
        assertEquals(second.getCategoryId(), newest.getCategories().get(0).getCategoryId());

        QChatGetChannelsInCategoryByPageResult inside = ok(channels.getChannelsInCategoryByPage(
                new QChatGetChannelsInCategoryByPageParam(SERVER, first.getCategoryId(), 0)));
        assertEquals(1, inside.getChannels().size());
        assertEquals(inFirst.getChannelId(), inside.getChannels().get(0).getChannelId());
    }

    @Test
    public void channelMovesIntoACategory() throws Exception {
        long channel = createChannel("moving", null, null).getChannelId();
        long category = createCategory("target").getCategoryId();
        QChatUpdateCategoryInfoOfChannelParam move = new QChatUpdateCategoryInfoOfChannelParam(channel);
        move.setCategoryId(category);
        // The category and the sync mode are set in one call, and the returned channel carries
        // both.
        move.setSyncMode(QChatChannelSyncMode.SYNC);
        QChatChannel moved = ok(channels.updateCategoryInfoOfChannel(move)).getChannel();
        assertEquals(Long.valueOf(category), moved.getCategoryId());
        assertEquals(QChatChannelSyncMode.SYNC, moved.getSyncMode());
    }

    @Test
    public void categoryBlackWhiteListsKeepRolesAndMembers() throws Exception {
        long id = createCategory("listed").getCategoryId();
        // Role 5 goes on the category's black list. The existence query with 5 and 6 then returns
        // only 5.
        ok(channels.updateChannelCategoryBlackWhiteRoles(new QChatUpdateChannelCategoryBlackWhiteRolesParam(SERVER, id,
                QChatChannelBlackWhiteType.BLACK, QChatChannelBlackWhiteOperateType.ADD, 5)));
        assertEquals(Collections.singletonList(5L), roleIds(ok(channels.getChannelCategoryBlackWhiteRolesByPage(
                new QChatGetChannelCategoryBlackWhiteRolesByPageParam(SERVER, id, QChatChannelBlackWhiteType.BLACK, 0))).getRoles()));
        assertEquals(Collections.singletonList(5L), roleIds(ok(channels.getExistingChannelCategoryBlackWhiteRoles(
                new QChatGetExistingChannelCategoryBlackWhiteRolesParam(SERVER, id, QChatChannelBlackWhiteType.BLACK, Arrays.asList(5L, 6L)))).getRoles()));

        // Bob goes on the category's white list, so the existence query with bob and carol returns
        // only bob.
        ok(channels.updateChannelCategoryBlackWhiteMembers(new QChatUpdateChannelCategoryBlackWhiteMembersParam(SERVER, id,
                QChatChannelBlackWhiteType.WHITE, QChatChannelBlackWhiteOperateType.ADD, Collections.singletonList("bob"))));
        assertEquals(Collections.singletonList("bob"), accids(ok(channels.getChannelCategoryBlackWhiteMembersByPage(
                new QChatGetChannelCategoryBlackWhiteMembersByPageParam(SERVER, id, QChatChannelBlackWhiteType.WHITE, 0))).getMembers()));
        assertEquals(Collections.singletonList("bob"), accids(ok(channels.getExistingChannelCategoryBlackWhiteMembers(
                new QChatGetExistingChannelCategoryBlackWhiteMembersParam(SERVER, id, QChatChannelBlackWhiteType.WHITE, Arrays.asList("bob", "carol")))).getMembers()));
    }

    @Test
    public void invalidCallsAreRefusedLocally() throws Exception {
        // Each call in this block is expected to answer 414. The inputs are a negative limit, null
        // params, an empty search keyword, channel id 0 for member search, and a null channel list
        // for visitor subscribe.
        QChatGetChannelsByPageParam negative = new QChatGetChannelsByPageParam(SERVER, 0);
        negative.setLimit(-1);
        assertEquals(414, await(channels.getChannelsByPage(negative)).code);
        assertEquals(414, await(channels.getChannelsByPage(null)).code);
        assertEquals(414, await(channels.getChannelMembersByPage(null)).code);
        assertEquals(414, await(channels.getChannelBlackWhiteRolesByPage(null)).code);
        assertEquals(414, await(channels.getChannelBlackWhiteMembersByPage(null)).code);
        assertEquals(414, await(channels.getChannelCategoryBlackWhiteRolesByPage(null)).code);
        assertEquals(414, await(channels.getChannelCategoryBlackWhiteMembersByPage(null)).code);
        assertEquals(414, await(channels.getChannelCategoriesByPage(null)).code);
        assertEquals(414, await(channels.getChannelsInCategoryByPage(null)).code);
        assertEquals(414, await(channels.searchChannelByPage(new QChatSearchChannelByPageParam(""))).code);
        assertEquals(414, await(channels.searchChannelMembers(new QChatSearchChannelMembersParam(SERVER, 0, "bob"))).code);
        assertEquals(414, await(channels.subscribeAsVisitor(new QChatSubscribeChannelAsVisitorParam(QChatSubscribeOperateType.SUB, null))).code);
        assertEquals(414, await(channels.subscribeChannel(null)).code);

        // With qchatAutoSubscribe switched on in the shared options, a manual subscribe is
        // expected to answer 403 even with a well-formed param.
        NimCore.getOptions().qchatAutoSubscribe = true;
        assertEquals(403, await(channels.subscribeChannel(new QChatSubscribeChannelParam(QChatSubscribeType.CHANNEL_MSG,
                QChatSubscribeOperateType.SUB, Collections.singletonList(new QChatChannelIdInfo(SERVER, 1L))))).code);
    }
}
