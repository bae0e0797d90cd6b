/*
 * Exercises the role service as "alice" on server 7, channel 70 and category 700. It covers server
 * roles and their members; channel, channel-member, category and category-member overrides;
 * rejection of bad params; and permission checks. Most calls go through ok, which awaits the
 * future, asserts code 200 and returns the typed result, so an unexpected code fails the test at
 * that call. createRole makes custom roles, auth builds a one-entry auth map, and names gathers
 * role names from one listing. The permission test adds grants level by level and maps the channel
 * to the category directly on the test server.
 */
package com.netease.nimlib.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.qchat.QChatRoleService;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleType;
import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryMemberRole;
import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryRole;
import com.netease.nimlib.sdk.qchat.model.QChatChannelRole;
import com.netease.nimlib.sdk.qchat.model.QChatMemberRole;
import com.netease.nimlib.sdk.qchat.model.QChatServerRole;
import com.netease.nimlib.sdk.qchat.model.QChatServerRoleMember;
import com.netease.nimlib.sdk.qchat.param.*;
import com.netease.nimlib.sdk.qchat.result.*;
import com.netease.nimlib.testing.StandInTestBase;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QChatRoleServiceTest extends StandInTestBase {

    /**
     * Fixed ids shared by every test. The service only treats CHANNEL as part of CATEGORY after
     * the permission test records that mapping on the server.
     */
    private static final long SERVER = 7;

    private static final long CHANNEL = 70;

    private static final long CATEGORY = 700;

    private QChatRoleService roles;

    @Before
    public void loginAlice() throws Exception {
        login("alice");
        roles = NIMClient.getService(QChatRoleService.class);
    }

    /**
     * Generic over the result type, so callers can chain getters on the typed result without a
     * cast.
     */
    private static <T> T ok(InvocationFuture<T> future) throws Exception {
        Outcome<T> outcome = await(future);
        assertEquals(200, outcome.code);
        return outcome.result;
    }

    /**
     * Priority may be null. The first test expects a null priority to come back as 1 and an
     * explicit 5 to be kept as given.
     */
    private QChatServerRole createRole(String name, Long priority) throws Exception {
        QChatCreateServerRoleParam param = new QChatCreateServerRoleParam(SERVER, name, QChatRoleType.CUSTOM);
        param.setPriority(priority);
        return ok(roles.createServerRole(param)).getRole();
    }

    /**
     * Collections.singletonMap gives an immutable map with exactly one entry. It is passed as the
     * whole resource-auth map of an update.
     */
    private static Map<QChatRoleResource, QChatRoleOption> auth(QChatRoleResource resource, QChatRoleOption option) {
        return Collections.singletonMap(resource, option);
    }

    /**
     * Keeps the order in which the service returns roles, so comparing the list also checks the
     * sort order.
     */
    private List<String> names(QChatGetServerRolesParam param) throws Exception {
        List<String> names = new ArrayList<>();
        for (QChatServerRole role : ok(roles.getServerRoles(param)).getRoles()) {
            names.add(role.getName());
        }
        return names;
    }

    @Test
    public void serverRolesAreCreatedUpdatedReorderedListedAndDeleted() throws Exception {
        QChatServerRole a = createRole("a", null);
        QChatServerRole b = createRole("b", 5L);
        assertEquals(QChatRoleType.CUSTOM, a.getType());
        // "a" was created without a priority and is expected back with priority 1; "b" keeps the 5
        // it was given.
        assertEquals(Long.valueOf(1), a.getPriority());
        assertEquals(Long.valueOf(5), b.getPriority());

        QChatUpdateServerRoleParam update = new QChatUpdateServerRoleParam(SERVER, a.getRoleId());
        update.setName("a2");
        update.setResourceAuths(auth(QChatRoleResource.SEND_MSG, QChatRoleOption.ALLOW));
        QChatServerRole updated = ok(roles.updateServerRole(update)).getRole();
        assertEquals("a2", updated.getName());
        assertEquals(QChatRoleOption.ALLOW, updated.getResourceAuths().get(QChatRoleResource.SEND_MSG));

        // Setting a to 10 and b to 3 swaps their order. The call is expected to return the same
        // id-to-priority map it was sent.
        Map<Long, Long> priorities = new HashMap<>();
        priorities.put(a.getRoleId(), 10L);
        priorities.put(b.getRoleId(), 3L);
        assertEquals(priorities, ok(roles.updateServerRolePriorities(new QChatUpdateServerRolePrioritiesParam(SERVER, priorities))).getRolePriorities());
        QChatGetServerRolesResult all = ok(roles.getServerRoles(new QChatGetServerRolesParam(SERVER, 0)));
        // A listing from priority 0 is expected to put the everyone role first, then custom roles
        // by ascending priority: b (3) before a2 (10).
        assertEquals(Arrays.asList("everyone", "b", "a2"), names(new QChatGetServerRolesParam(SERVER, 0)));
        // getMemberRoleIds is expected to hold only the id of the first listed role, the everyone
        // role. Alice has not been added to a or b in this test.
        assertEquals(Collections.singleton(all.getRoles().get(0).getRoleId()), all.getMemberRoleIds());
        // Starting at priority 4 with a limit of 1 is expected to return only a2 (priority 10).
        // This passes over b at 3 and the everyone role.
        QChatGetServerRolesParam page = new QChatGetServerRolesParam(SERVER, 4);
        page.setLimit(1);
        assertEquals(Collections.singletonList("a2"), names(page));

        // After b is deleted, the listing still has the everyone role ahead of a2.
        ok(roles.deleteServerRole(new QChatDeleteServerRoleParam(SERVER, b.getRoleId())));
        assertEquals(Arrays.asList("everyone", "a2"), names(new QChatGetServerRolesParam(SERVER, 0)));
    }

    @Test
    public void invalidParamsAreRejectedWith414() throws Exception {
        // Three kinds of input are expected to give 414 instead of 200: a role of type EVERYONE, a
        // null param, and a limit of -1 on any of the six paged queries built below.
        assertEquals(414, await(roles.createServerRole(new QChatCreateServerRoleParam(SERVER, "x", QChatRoleType.EVERYONE))).code);
        assertEquals(414, await(roles.getServerRoles(null)).code);
        QChatGetServerRolesParam serverRoles = new QChatGetServerRolesParam(SERVER, 0);
        serverRoles.setLimit(-1);
        QChatGetChannelRolesParam channelRoles = new QChatGetChannelRolesParam(SERVER, CHANNEL, 0);
        channelRoles.setLimit(-1);
        QChatGetMembersFromServerRoleParam members = new QChatGetMembersFromServerRoleParam(SERVER, 1, 0);
        members.setLimit(-1);
        QChatGetServerRolesByAccidParam byAccid = new QChatGetServerRolesByAccidParam(SERVER, "bob", 0);
        byAccid.setLimit(-1);
        QChatGetChannelCategoryRolesParam categoryRoles = new QChatGetChannelCategoryRolesParam(SERVER, CATEGORY, 0);
        categoryRoles.setLimit(-1);
        QChatGetChannelCategoryMemberRolesParam categoryMembers = new QChatGetChannelCategoryMemberRolesParam(SERVER, CATEGORY, 0);
        categoryMembers.setLimit(-1);
        // All six requests are sent before any is awaited. Each future is then checked in turn for
        // 414.
        for (InvocationFuture<?> future : Arrays.asList(roles.getServerRoles(serverRoles), roles.getChannelRoles(channelRoles),
                roles.getMembersFromServerRole(members), roles.getServerRolesByAccid(byAccid),
                roles.getChannelCategoryRoles(categoryRoles), roles.getChannelCategoryMemberRoles(categoryMembers))) {
            assertEquals(414, await(future).code);
        }
    }

    @Test
    public void serverRoleMembersAreAddedListedAndRemoved() throws Exception {
        long role = createRole("r", null).getRoleId();
        // Adding bob and carol succeeds for both. Adding bob a second time still returns 200 but
        // lists him among the failed member ids.
        QChatAddMembersToServerRoleResult added = ok(roles.addMembersToServerRole(new QChatAddMembersToServerRoleParam(SERVER, role, Arrays.asList("bob", "carol"))));
        assertEquals(Arrays.asList("bob", "carol"), added.getMemberIds());
        assertEquals(Collections.singletonList("bob"), ok(roles.addMembersToServerRole(
                new QChatAddMembersToServerRoleParam(SERVER, role, Collections.singletonList("bob")))).getFailedMemberIds());

        // Members are paged by create time. A first page with limit 1 yields bob. Starting from
        // bob's create time with his accid also set is then expected to give carol as the first
        // entry.
        QChatGetMembersFromServerRoleParam first = new QChatGetMembersFromServerRoleParam(SERVER, role, 0);
        first.setLimit(1);
        QChatServerRoleMember bob = ok(roles.getMembersFromServerRole(first)).getRoleMembers().get(0);
        assertEquals("bob", bob.getAccid());
        QChatGetMembersFromServerRoleParam next = new QChatGetMembersFromServerRoleParam(SERVER, role, bob.getCreateTime());
        next.setAccid("bob");
        assertEquals("carol", ok(roles.getMembersFromServerRole(next)).getRoleMembers().get(0).getAccid());

        // The accid lookups report only accounts that hold a role. Dave was never added, so he is
        // missing from both the map keys and the list.
        assertEquals(role, ok(roles.getServerRolesByAccid(new QChatGetServerRolesByAccidParam(SERVER, "bob", 0))).getRoles().get(0).getRoleId());
        Map<String, List<QChatServerRole>> byAccid = ok(roles.getExistingServerRolesByAccids(
                new QChatGetExistingServerRolesByAccidsParam(SERVER, Arrays.asList("bob", "dave")))).getAccidServerRolesMap();
        assertEquals(Collections.singleton("bob"), byAccid.keySet());
        assertEquals("r", byAccid.get("bob").get(0).getName());
        assertEquals(Collections.singletonList("bob"), ok(roles.getExistingAccidsInServerRole(
                new QChatGetExistingAccidsInServerRoleParam(SERVER, role, Arrays.asList("bob", "dave")))).getAccidList());

        // The removal result splits the request: bob, who held the role, shows in getAccountIds,
        // and dave, who did not, shows in getTargetIds. Only carol is left in the role afterward.
        QChatRemoveMembersFromServerRoleResult removed = ok(roles.removeMembersFromServerRole(
                new QChatRemoveMembersFromServerRoleParam(SERVER, role, Arrays.asList("bob", "dave"))));
        assertEquals(Collections.singletonList("bob"), removed.getAccountIds());
        assertEquals(Collections.singletonList("dave"), removed.getTargetIds());
        assertEquals(1, ok(roles.getMembersFromServerRole(new QChatGetMembersFromServerRoleParam(SERVER, role, 0))).getRoleMembers().size());
    }

    @Test
    public void channelRoleOverridesAreAddedUpdatedListedAndRemoved() throws Exception {
        long serverRole = createRole("r", null).getRoleId();
        // A channel role override is made from a server role. It records that role as its parent
        // along with the channel id.
        QChatChannelRole added = ok(roles.addChannelRole(new QChatAddChannelRoleParam(SERVER, CHANNEL, serverRole))).getRole();
        assertEquals(serverRole, added.getParentRoleId());
        assertEquals(CHANNEL, added.getChannelId());
        QChatChannelRole updated = ok(roles.updateChannelRole(new QChatUpdateChannelRoleParam(SERVER, CHANNEL, added.getRoleId(),
                auth(QChatRoleResource.SEND_MSG, QChatRoleOption.DENY)))).getRole();
        assertEquals(QChatRoleOption.DENY, updated.getResourceAuths().get(QChatRoleResource.SEND_MSG));
        assertEquals(added.getRoleId(), ok(roles.getChannelRoles(new QChatGetChannelRolesParam(SERVER, CHANNEL, 0))).getRoles().get(0).getRoleId());
        // Two server role ids are queried, and only serverRole has an override in this channel.
        // serverRole + 100 matches nothing, so exactly one role is expected.
        assertEquals(1, ok(roles.getExistingChannelRolesByServerRoleIds(new QChatGetExistingChannelRolesByServerRoleIdsParam(
                SERVER, CHANNEL, Arrays.asList(serverRole, serverRole + 100)))).getRoles().size());

        ok(roles.removeChannelRole(new QChatRemoveChannelRoleParam(SERVER, CHANNEL, added.getRoleId())));
        assertTrue(ok(roles.getChannelRoles(new QChatGetChannelRolesParam(SERVER, CHANNEL, 0))).getRoles().isEmpty());
    }

    @Test
    public void channelMemberOverridesAreAddedUpdatedListedAndRemoved() throws Exception {
        // Member overrides are keyed by accid within the channel, so update and remove name "bob"
        // instead of an override id.
        QChatMemberRole added = ok(roles.addMemberRole(new QChatAddMemberRoleParam(SERVER, CHANNEL, "bob"))).getMemberRole();
        assertEquals("bob", added.getAccid());
        QChatMemberRole updated = ok(roles.updateMemberRole(new QChatUpdateMemberRoleParam(SERVER, CHANNEL, "bob",
                auth(QChatRoleResource.SEND_MSG, QChatRoleOption.ALLOW)))).getMemberRole();
        assertEquals(QChatRoleOption.ALLOW, updated.getResourceAuths().get(QChatRoleResource.SEND_MSG));
        assertEquals(added.getId(), ok(roles.getMemberRoles(new QChatGetMemberRolesParam(SERVER, CHANNEL, 0))).getMemberRoles().get(0).getId());
        // Carol has no override in the channel, so only bob comes back out of the two accids asked
        // about.
        assertEquals(Collections.singletonList("bob"), ok(roles.getExistingAccidsOfMemberRoles(
                new QChatGetExistingAccidsOfMemberRolesParam(SERVER, CHANNEL, Arrays.asList("bob", "carol")))).getAccidList());

        ok(roles.removeMemberRole(new QChatRemoveMemberRoleParam(SERVER, CHANNEL, "bob")));
        assertTrue(ok(roles.getMemberRoles(new QChatGetMemberRolesParam(SERVER, CHANNEL, 0))).getMemberRoles().isEmpty());
    }

    @Test
    public void categoryRoleOverridesAreAddedUpdatedListedAndRemoved() throws Exception {
        long serverRole = createRole("r", null).getRoleId();
        // Same pattern as the channel override, but scoped to the category. The parent role and
        // the category id are recorded on the new override.
        QChatChannelCategoryRole added = ok(roles.addChannelCategoryRole(new QChatAddChannelCategoryRoleParam(SERVER, CATEGORY, serverRole))).getRole();
        assertEquals(serverRole, added.getParentRoleId());
        assertEquals(CATEGORY, added.getCategoryId());
        QChatChannelCategoryRole updated = ok(roles.updateChannelCategoryRole(new QChatUpdateChannelCategoryRoleParam(SERVER, CATEGORY,
                added.getRoleId(), auth(QChatRoleResource.MANAGE_CHANNEL, QChatRoleOption.ALLOW)))).getRole();
        assertEquals(QChatRoleOption.ALLOW, updated.getResourceAuths().get(QChatRoleResource.MANAGE_CHANNEL));
        assertEquals(added.getRoleId(), ok(roles.getChannelCategoryRoles(new QChatGetChannelCategoryRolesParam(SERVER, CATEGORY, 0))).getRoles().get(0).getRoleId());

        ok(roles.removeChannelCategoryRole(new QChatRemoveChannelCategoryRoleParam(SERVER, CATEGORY, added.getRoleId())));
        assertTrue(ok(roles.getChannelCategoryRoles(new QChatGetChannelCategoryRolesParam(SERVER, CATEGORY, 0))).getRoles().isEmpty());
    }

    @Test
    public void categoryMemberOverridesAreAddedUpdatedListedAndRemoved() throws Exception {
        // Category member overrides are keyed by accid, like channel member overrides, so update
        // and remove name "bob".
        QChatChannelCategoryMemberRole added = ok(roles.addChannelCategoryMemberRole(new QChatAddChannelCategoryMemberRoleParam(SERVER, CATEGORY, "bob"))).getRole();
        assertEquals("bob", added.getAccid());
        QChatChannelCategoryMemberRole updated = ok(roles.updateChannelCategoryMemberRole(new QChatUpdateChannelCategoryMemberRoleParam(
                SERVER, CATEGORY, "bob", auth(QChatRoleResource.SEND_MSG, QChatRoleOption.DENY)))).getRole();
        assertEquals(QChatRoleOption.DENY, updated.getResourceAuths().get(QChatRoleResource.SEND_MSG));
        assertEquals(added.getId(), ok(roles.getChannelCategoryMemberRoles(new QChatGetChannelCategoryMemberRolesParam(SERVER, CATEGORY, 0))).getRoles().get(0).getId());

        ok(roles.removeChannelCategoryMemberRole(new QChatRemoveChannelCategoryMemberRoleParam(SERVER, CATEGORY, "bob")));
        assertTrue(ok(roles.getChannelCategoryMemberRoles(new QChatGetChannelCategoryMemberRolesParam(SERVER, CATEGORY, 0))).getRoles().isEmpty());
    }

    /**
     * Asks whether alice may send messages. A null channelId checks the server as a whole; a
     * non-null one checks inside that channel.
     */
    private boolean may(Long channelId) throws Exception {
        QChatCheckPermissionParam param = new QChatCheckPermissionParam(SERVER, QChatRoleResource.SEND_MSG);
        param.setChannelId(channelId);
        return ok(roles.checkPermission(param)).isHasPermission();
    }

    @Test
    public void theCloserLevelDecidesAPermission() throws Exception {
        // With nothing granted, SEND_MSG is denied. Setting ALLOW on the everyone role, the first
        // role listed, makes it allowed server-wide.
        assertFalse(may(null));
        long everyone = ok(roles.getServerRoles(new QChatGetServerRolesParam(SERVER, 0))).getRoles().get(0).getRoleId();
        QChatUpdateServerRoleParam allow = new QChatUpdateServerRoleParam(SERVER, everyone);
        allow.setResourceAuths(auth(QChatRoleResource.SEND_MSG, QChatRoleOption.ALLOW));
        ok(roles.updateServerRole(allow));
        assertTrue(may(null));

        // Alice joins a custom role whose category override denies SEND_MSG. Once CHANNEL is
        // mapped to CATEGORY, the deny applies inside CHANNEL, while the server-wide check still
        // allows.
        long role = createRole("r", null).getRoleId();
        ok(roles.addMembersToServerRole(new QChatAddMembersToServerRoleParam(SERVER, role, Collections.singletonList("alice"))));
        long categoryRole = ok(roles.addChannelCategoryRole(new QChatAddChannelCategoryRoleParam(SERVER, CATEGORY, role))).getRole().getRoleId();
        ok(roles.updateChannelCategoryRole(new QChatUpdateChannelCategoryRoleParam(SERVER, CATEGORY, categoryRole,
                auth(QChatRoleResource.SEND_MSG, QChatRoleOption.DENY))));
        server.roles.channelCategories.put(CHANNEL, CATEGORY);
        assertFalse(may(CHANNEL));
        assertTrue(may(null));

        // A member override for alice in CHANNEL that allows SEND_MSG is expected to outweigh the
        // category role's deny.
        ok(roles.addMemberRole(new QChatAddMemberRoleParam(SERVER, CHANNEL, "alice")));
        ok(roles.updateMemberRole(new QChatUpdateMemberRoleParam(SERVER, CHANNEL, "alice", auth(QChatRoleResource.SEND_MSG, QChatRoleOption.ALLOW))));
        assertTrue(may(CHANNEL));

        // A batch check in CHANNEL: SEND_MSG is expected to be ALLOW through the member override,
        // and MANAGE_ROLE, granted at no level, is expected to be DENY.
        QChatCheckPermissionsParam several = new QChatCheckPermissionsParam(SERVER, Arrays.asList(QChatRoleResource.SEND_MSG, QChatRoleResource.MANAGE_ROLE));
        several.setChannelId(CHANNEL);
        Map<QChatRoleResource, QChatRoleOption> options = ok(roles.checkPermissions(several)).getPermissions();
        assertEquals(QChatRoleOption.ALLOW, options.get(QChatRoleResource.SEND_MSG));
        assertEquals(QChatRoleOption.DENY, options.get(QChatRoleResource.MANAGE_ROLE));
    }
}
