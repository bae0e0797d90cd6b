package stub.server;

import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN SERVER: server roles, their members, the role and member overrides of channels and
 * channel categories, permission checks (24/61 to 24/90, 24/126) and the roles the account holds
 * in servers (25/8). Entries are stored as the
 * property maps of their models (qchat/model/QChat*RoleImpl), with ids and times assigned here.
 * A server's everyone role is made the first time a command names the server.
 *
 * Permission rule of 24/82 and 24/126, for the logged-in account: the levels, from far to close,
 * are the server roles (the everyone role and the custom roles the account holds), the category's
 * role overrides (of those roles), the category's member override of the account, the channel's
 * role overrides, the channel's member override. The closest level holding an explicit ALLOW or
 * DENY for the permission decides; INHERIT or no entry falls through to the level above. Within a
 * level ALLOW wins over DENY. Nothing explicit at any level: DENY. The category levels apply when
 * channelCategories knows the channel's category; without a channel only the server level counts.
 */
public class QChatRoleCommands {

    /**
     * Tag layout of one kind of override (as its model reads it): server id, own id, key (the
     * parent server role id or the account), scope (channel or category), permissions, times.
     */
    private static final class Kind {
        final int server, id, key, scope, auths, created, updated;
        final List<ProtoPacket> entries = new ArrayList<>();

        Kind(int server, int id, int key, int scope, int auths, int created) {
            this.server = server;
            this.id = id;
            this.key = key;
            this.scope = scope;
            this.auths = auths;
            this.created = created;
            this.updated = created + 1;
        }
    }

    private static final int EVERYONE = 1;

    /** Server roles by id, in the tags of QChatServerRoleImpl. */
    private final Map<Long, ProtoPacket> roles = new ConcurrentHashMap<>();

    /** Members of each server role: account -> time added. */
    private final Map<Long, Map<String, Long>> members = new ConcurrentHashMap<>();

    private final Kind channelRoles = new Kind(1, 2, 3, 4, 5, 6);
    private final Kind memberRoles = new Kind(1, 2, 3, 4, 5, 6);
    private final Kind categoryRoles = new Kind(4, 1, 5, 3, 10, 11);
    private final Kind categoryMemberRoles = new Kind(5, 1, 3, 4, 9, 10);

    /**
     * The category of each channel (channel id -> category id), filled by the channel area; roles
     * keep no channel store of their own.
     */
    public final Map<Long, Long> channelCategories = new ConcurrentHashMap<>();

    private long lastId = 1000;
    private long lastTime;

    QChatRoleCommands(StandInServer server) {
        server.on(24, 61, this::createServerRole);
        server.on(24, 62, this::deleteServerRole);
        server.on(24, 63, this::updateServerRole);
        server.on(24, 64, this::getServerRoles);
        server.on(24, 80, this::updatePriorities);
        server.on(24, 73, (s, h, b) -> changeMembers(s, h, b, true));
        server.on(24, 74, (s, h, b) -> changeMembers(s, h, b, false));
        server.on(24, 75, this::getMembersFromRole);
        server.on(24, 76, this::getRolesByAccid);
        server.on(24, 77, this::getExistingRolesByAccids);
        server.on(24, 81, this::getExistingAccidsInRole);
        addOverrideCommands(server, channelRoles, 65, 66, 67, 68);
        addOverrideCommands(server, memberRoles, 69, 70, 71, 72);
        addOverrideCommands(server, categoryRoles, 83, 84, 85, 86);
        addOverrideCommands(server, categoryMemberRoles, 87, 88, 89, 90);
        server.on(24, 78, (s, h, b) -> existing(s, h, b, channelRoles));
        server.on(24, 79, (s, h, b) -> existing(s, h, b, memberRoles));
        server.on(24, 82, this::checkPermission);
        server.on(24, 126, this::checkPermissions);
        server.on(25, 8, this::getMyRoles);
    }

    /** A copy of the server's role as stored, null for none; for the channel area's lists. */
    public synchronized ProtoPacket storedRole(long serverId, long roleId) {
        ProtoPacket role = roles.get(roleId);
        return role != null && role.getLong(1) == serverId ? copy(role) : null;
    }

    /**
     * 25/8: per server of the sent JSON array (tag 1), 1 the server, 2 the ids of the roles the
     * account holds (everyone included) as a JSON array of strings, 3 the time; then the failed
     * server ids as a JSON array (none: every server has its everyone role here).
     */
    private synchronized void getMyRoles(Session session, PushPacket header, Unpack body) throws Exception {
        List<ProtoPacket> list = new ArrayList<>();
        for (String serverId : strings(PackHelper.unpackProperty(body).getString(1))) {
            JSONArray held = new JSONArray();
            for (ProtoPacket role : serverRoles(Long.parseLong(serverId))) {
                if (holds(session.account, role)) {
                    held.put(role.getString(2));
                }
            }
            ProtoPacket identity = new ProtoPacket();
            identity.put(1, serverId);
            identity.put(2, held.toString());
            identity.put(3, now());
            list.add(identity);
        }
        PacketBuilder reply = new PacketBuilder();
        PackHelper.writeList(reply, list);
        session.reply(header, (short) 200, reply.put(new JSONArray().toString()));
    }

    private synchronized long nextId() {
        return ++lastId;
    }

    /** Strictly increasing times, so a time tag pages without repeats. */
    private synchronized long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static ProtoPacket copy(ProtoPacket packet) {
        ProtoPacket copy = new ProtoPacket();
        for (Map.Entry<Integer, String> entry : packet.getValues().entrySet()) {
            copy.put(entry.getKey(), entry.getValue());
        }
        return copy;
    }

    private static void replyOne(Session session, PushPacket header, ProtoPacket entry) {
        session.reply(header, entry == null ? (short) 404 : (short) 200, entry == null ? null : new PacketBuilder().put(entry));
    }

    private static void replyList(Session session, PushPacket header, List<ProtoPacket> list) {
        PacketBuilder reply = new PacketBuilder();
        PackHelper.writeList(reply, list);
        session.reply(header, (short) 200, reply);
    }

    /** The entries created after timeTag, oldest first, at most limit (0: all). */
    private static List<ProtoPacket> page(List<ProtoPacket> list, int timeTag, long after, int limit) {
        List<ProtoPacket> page = new ArrayList<>();
        list.stream().filter(e -> e.getLong(timeTag) > after).sorted(Comparator.comparingLong(e -> e.getLong(timeTag)))
                .limit(limit > 0 ? limit : Long.MAX_VALUE).forEach(page::add);
        return page;
    }

    private static List<String> strings(String json) throws Exception {
        List<String> list = new ArrayList<>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            list.add(String.valueOf(array.get(i)));
        }
        return list;
    }

    /** The sent permissions put over the stored ones; null sends none. */
    private static String mergeAuths(String stored, String sent) throws Exception {
        JSONObject merged = new JSONObject(stored == null ? "{}" : stored);
        if (sent != null) {
            JSONObject changes = new JSONObject(sent);
            for (Iterator<String> it = changes.keys(); it.hasNext(); ) {
                String key = it.next();
                merged.put(key, changes.getInt(key));
            }
        }
        return merged.toString();
    }

    /** The server's everyone role, made on first use. */
    private synchronized ProtoPacket everyone(long serverId) {
        for (ProtoPacket role : roles.values()) {
            if (role.getLong(1) == serverId && role.getInt(8) == EVERYONE) {
                return role;
            }
        }
        ProtoPacket role = new ProtoPacket();
        role.put(1, serverId);
        role.put(2, nextId());
        role.put(3, "everyone");
        role.put(7, 0);
        role.put(8, EVERYONE);
        role.put(10, now());
        role.put(11, role.getLong(10));
        roles.put(role.getLong(2), role);
        return role;
    }

    private ProtoPacket role(long serverId, long roleId) {
        everyone(serverId);
        ProtoPacket role = roles.get(roleId);
        return role != null && role.getLong(1) == serverId ? role : null;
    }

    private List<ProtoPacket> serverRoles(long serverId) {
        everyone(serverId);
        List<ProtoPacket> list = new ArrayList<>();
        roles.values().stream().filter(r -> r.getLong(1) == serverId).sorted(Comparator.comparingLong(r -> r.getLong(7))).forEach(list::add);
        return list;
    }

    /**
     * The create request writes the type at 7 and the priority at 9; the role keeps them where
     * QChatServerRoleImpl (and the update and priority requests) have them: priority 7, type 8. A
     * role sent without priority goes after the server's others.
     */
    private synchronized void createServerRole(Session session, PushPacket header, Unpack body) {
        ProtoPacket sent = PackHelper.unpackProperty(body);
        long serverId = sent.getLong(1);
        ProtoPacket role = new ProtoPacket();
        role.put(1, serverId);
        role.put(2, nextId());
        for (int tag : new int[]{3, 4, 5}) {
            role.put(tag, sent.getString(tag));
        }
        List<ProtoPacket> others = serverRoles(serverId);
        role.put(7, sent.has(9) ? sent.getLong(9) : others.get(others.size() - 1).getLong(7) + 1);
        role.put(8, sent.getInt(7));
        role.put(10, now());
        role.put(11, role.getLong(10));
        roles.put(role.getLong(2), role);
        replyOne(session, header, role);
    }

    private synchronized void deleteServerRole(Session session, PushPacket header, Unpack body) {
        ProtoPacket role = role(body.readLong(), body.readLong());
        if (role == null || role.getInt(8) == EVERYONE) {
            session.reply(header, role == null ? (short) 404 : (short) 403, null);
            return;
        }
        long roleId = role.getLong(2);
        roles.remove(roleId);
        members.remove(roleId);
        channelRoles.entries.removeIf(e -> e.getLong(channelRoles.key) == roleId);
        categoryRoles.entries.removeIf(e -> e.getLong(categoryRoles.key) == roleId);
        session.reply(header, (short) 200, null);
    }

    private synchronized void updateServerRole(Session session, PushPacket header, Unpack body) throws Exception {
        ProtoPacket sent = PackHelper.unpackProperty(body);
        ProtoPacket role = role(sent.getLong(1), sent.getLong(2));
        if (role != null) {
            for (int tag : new int[]{3, 4, 5, 7}) {
                if (sent.has(tag)) {
                    role.put(tag, sent.getString(tag));
                }
            }
            role.put(6, mergeAuths(role.getString(6), sent.getString(6)));
            role.put(11, now());
        }
        replyOne(session, header, role);
    }

    /**
     * Roles of the server from the sent priority on, by priority. Tag 12 marks the roles that have
     * an override on the sent channel or category, or else the roles the caller holds.
     */
    private synchronized void getServerRoles(Session session, PushPacket header, Unpack body) {
        ProtoPacket sent = PackHelper.unpackProperty(body);
        List<ProtoPacket> list = new ArrayList<>();
        for (ProtoPacket role : serverRoles(sent.getLong(1))) {
            if (role.getLong(7) >= sent.getLong(4) && (!sent.has(3) || list.size() < sent.getInt(3))) {
                long roleId = role.getLong(2);
                boolean marked = sent.has(5) ? find(channelRoles, role.getLong(1), sent.getLong(5), null, String.valueOf(roleId)) != null
                        : sent.has(6) ? find(categoryRoles, role.getLong(1), sent.getLong(6), null, String.valueOf(roleId)) != null
                        : holds(session.account, role);
                ProtoPacket listed = copy(role);
                listed.put(12, marked ? 1 : 0);
                list.add(listed);
            }
        }
        replyList(session, header, list);
    }

    private synchronized void updatePriorities(Session session, PushPacket header, Unpack body) {
        long serverId = body.readLong();
        List<ProtoPacket> changed = new ArrayList<>();
        for (ProtoPacket sent : PackHelper.unpackPropertyList(body)) {
            ProtoPacket role = role(serverId, sent.getLong(2));
            if (role != null) {
                role.put(7, sent.getLong(7));
                role.put(11, now());
                changed.add(role);
            }
        }
        replyList(session, header, changed);
    }

    private boolean holds(String account, ProtoPacket role) {
        return role.getInt(8) == EVERYONE || members.getOrDefault(role.getLong(2), Map.of()).containsKey(account);
    }

    /** 24/73 and 24/74: tag 1 the accounts changed, tag 2 those already in (or not in) the role. */
    private synchronized void changeMembers(Session session, PushPacket header, Unpack body, boolean add) throws Exception {
        ProtoPacket role = role(body.readLong(), body.readLong());
        List<String> accids = strings(body.readString());
        if (role == null) {
            session.reply(header, (short) 404, null);
            return;
        }
        Map<String, Long> held = members.computeIfAbsent(role.getLong(2), k -> new ConcurrentHashMap<>());
        JSONArray done = new JSONArray();
        JSONArray failed = new JSONArray();
        for (String accid : accids) {
            boolean changed = add ? held.putIfAbsent(accid, now()) == null : held.remove(accid) != null;
            (changed ? done : failed).put(accid);
        }
        ProtoPacket reply = new ProtoPacket();
        reply.put(1, done.toString());
        reply.put(2, failed.toString());
        replyOne(session, header, reply);
    }

    private ProtoPacket roleMember(ProtoPacket role, String accid, long added) {
        ProtoPacket member = new ProtoPacket();
        member.put(1, role.getLong(1));
        member.put(2, role.getLong(2));
        member.put(3, accid);
        member.put(4, added);
        member.put(5, added);
        return member;
    }

    /** Members by the time they were added, after the time tag (and after the sent account at it). */
    private synchronized void getMembersFromRole(Session session, PushPacket header, Unpack body) {
        ProtoPacket sent = PackHelper.unpackProperty(body);
        ProtoPacket role = role(sent.getLong(1), sent.getLong(2));
        List<ProtoPacket> all = new ArrayList<>();
        if (role != null) {
            members.getOrDefault(role.getLong(2), Map.of()).forEach((accid, added) -> {
                if (added > sent.getLong(3) || added == sent.getLong(3) && sent.has(4) && accid.compareTo(sent.getString(4)) > 0) {
                    all.add(roleMember(role, accid, added));
                }
            });
        }
        replyList(session, header, page(all, 4, Long.MIN_VALUE, sent.getInt(5)));
    }

    private List<ProtoPacket> customRolesOf(long serverId, String accid) {
        List<ProtoPacket> list = new ArrayList<>();
        for (ProtoPacket role : serverRoles(serverId)) {
            if (role.getInt(8) != EVERYONE && holds(accid, role)) {
                list.add(role);
            }
        }
        return list;
    }

    private synchronized void getRolesByAccid(Session session, PushPacket header, Unpack body) {
        ProtoPacket sent = PackHelper.unpackProperty(body);
        replyList(session, header, page(customRolesOf(sent.getLong(1), sent.getString(2)), 10, sent.getLong(3), sent.getInt(4)));
    }

    /** A JSON object: account -> its custom roles as JSON objects keyed by tag. */
    private synchronized void getExistingRolesByAccids(Session session, PushPacket header, Unpack body) throws Exception {
        long serverId = body.readLong();
        JSONObject byAccid = new JSONObject();
        for (String accid : strings(body.readString())) {
            JSONArray list = new JSONArray();
            for (ProtoPacket role : customRolesOf(serverId, accid)) {
                JSONObject json = new JSONObject();
                for (Map.Entry<Integer, String> entry : role.getValues().entrySet()) {
                    json.put(String.valueOf(entry.getKey()), entry.getValue());
                }
                list.put(json);
            }
            if (list.length() > 0) {
                byAccid.put(accid, list);
            }
        }
        session.reply(header, (short) 200, new PacketBuilder().put(byAccid.toString()));
    }

    private synchronized void getExistingAccidsInRole(Session session, PushPacket header, Unpack body) throws Exception {
        ProtoPacket role = role(body.readLong(), body.readLong());
        List<ProtoPacket> list = new ArrayList<>();
        for (String accid : strings(body.readString())) {
            Long added = role == null ? null : members.getOrDefault(role.getLong(2), Map.of()).get(accid);
            if (added != null) {
                list.add(roleMember(role, accid, added));
            }
        }
        replyList(session, header, list);
    }

    // Overrides of channels and categories

    private ProtoPacket find(Kind kind, long serverId, long scope, Long id, String key) {
        for (ProtoPacket e : kind.entries) {
            if (e.getLong(kind.server) == serverId && e.getLong(kind.scope) == scope
                    && (id != null ? e.getLong(kind.id) == id : key.equals(e.getString(kind.key)))) {
                return e;
            }
        }
        return null;
    }

    /**
     * Add (model tags), remove, update and list of one kind. Channel role and category role
     * removes and updates name the override by its own id; member ones by the account. The
     * channel role and member role updates send server 1, id or account 2, channel 3,
     * permissions 4; the category updates use their model's tags.
     */
    private void addOverrideCommands(StandInServer server, Kind kind, int add, int remove, int update, int list) {
        boolean byId = kind == channelRoles || kind == categoryRoles;
        server.on(24, add, (session, header, body) -> {
            ProtoPacket sent = PackHelper.unpackProperty(body);
            synchronized (this) {
                long serverId = sent.getLong(kind.server);
                boolean known = byId ? role(serverId, sent.getLong(kind.key)) != null : sent.has(kind.key);
                ProtoPacket entry = known ? find(kind, serverId, sent.getLong(kind.scope), null, sent.getString(kind.key)) : null;
                if (known && entry == null) {
                    entry = new ProtoPacket();
                    for (int tag : new int[]{kind.server, kind.key, kind.scope}) {
                        entry.put(tag, sent.getString(tag));
                    }
                    entry.put(kind.id, nextId());
                    entry.put(kind.auths, "{}");
                    entry.put(kind.created, now());
                    entry.put(kind.updated, entry.getLong(kind.created));
                    kind.entries.add(entry);
                }
                replyOne(session, header, entry);
            }
        });
        server.on(24, remove, (session, header, body) -> {
            ProtoPacket sent = kind == memberRoles ? PackHelper.unpackProperty(body) : null;
            synchronized (this) {
                ProtoPacket entry = sent != null ? find(kind, sent.getLong(1), sent.getLong(4), null, sent.getString(3))
                        : byId ? find(kind, body.readLong(), body.readLong(), body.readLong(), null)
                        : find(kind, body.readLong(), body.readLong(), null, body.readString());
                kind.entries.remove(entry);
                session.reply(header, entry == null ? (short) 404 : (short) 200, null);
            }
        });
        server.on(24, update, (session, header, body) -> {
            ProtoPacket sent = PackHelper.unpackProperty(body);
            boolean own = kind == categoryRoles || kind == categoryMemberRoles;
            int serverTag = own ? kind.server : 1, scopeTag = own ? kind.scope : 3, authsTag = own ? kind.auths : 4;
            int nameTag = own ? (byId ? kind.id : kind.key) : 2;
            synchronized (this) {
                ProtoPacket entry = find(kind, sent.getLong(serverTag), sent.getLong(scopeTag),
                        byId ? sent.getLong(nameTag) : null, sent.getString(nameTag));
                if (entry != null) {
                    entry.put(kind.auths, mergeAuths(entry.getString(kind.auths), sent.getString(authsTag)));
                    entry.put(kind.updated, now());
                }
                replyOne(session, header, entry);
            }
        });
        server.on(24, list, (session, header, body) -> {
            ProtoPacket sent = PackHelper.unpackProperty(body);
            synchronized (this) {
                List<ProtoPacket> all = new ArrayList<>();
                for (ProtoPacket e : kind.entries) {
                    if (e.getLong(kind.server) == sent.getLong(1) && e.getLong(kind.scope) == sent.getLong(2)) {
                        all.add(e);
                    }
                }
                replyList(session, header, page(all, kind.created, sent.getLong(3), sent.getInt(4)));
            }
        });
    }

    /** 24/78 and 24/79: the channel's overrides whose key (server role id, account) was sent. */
    private synchronized void existing(Session session, PushPacket header, Unpack body, Kind kind) throws Exception {
        long serverId = body.readLong();
        long channelId = body.readLong();
        List<ProtoPacket> list = new ArrayList<>();
        for (String key : strings(body.readString())) {
            ProtoPacket entry = find(kind, serverId, channelId, null, key);
            if (entry != null) {
                list.add(entry);
            }
        }
        replyList(session, header, list);
    }

    // Permission checks

    /** The option of one level: ALLOW (1) if an entry allows, DENY (2) if one denies, else 0. */
    private static int level(List<String> auths, int permission) throws Exception {
        int option = 0;
        for (String json : auths) {
            int value = new JSONObject(json == null ? "{}" : json).optInt(String.valueOf(permission));
            option = value == 1 || option == 1 ? 1 : Math.max(option, value);
        }
        return option;
    }

    private List<String> scoped(Kind kind, long serverId, long scope, Set<String> keys) {
        List<String> list = new ArrayList<>();
        for (ProtoPacket e : kind.entries) {
            if (e.getLong(kind.server) == serverId && e.getLong(kind.scope) == scope && keys.contains(e.getString(kind.key))) {
                list.add(e.getString(kind.auths));
            }
        }
        return list;
    }

    private boolean allowed(String account, long serverId, Long channelId, int permission) throws Exception {
        Set<String> held = new HashSet<>();
        List<List<String>> levels = new ArrayList<>();
        List<String> serverLevel = new ArrayList<>();
        for (ProtoPacket role : serverRoles(serverId)) {
            if (holds(account, role)) {
                held.add(role.getString(2));
                serverLevel.add(role.getString(6));
            }
        }
        levels.add(serverLevel);
        Long categoryId = channelId == null ? null : channelCategories.get(channelId);
        if (categoryId != null) {
            levels.add(scoped(categoryRoles, serverId, categoryId, held));
            levels.add(scoped(categoryMemberRoles, serverId, categoryId, Set.of(account)));
        }
        if (channelId != null) {
            levels.add(scoped(channelRoles, serverId, channelId, held));
            levels.add(scoped(memberRoles, serverId, channelId, Set.of(account)));
        }
        for (int i = levels.size() - 1; i >= 0; i--) {
            int option = level(levels.get(i), permission);
            if (option != 0) {
                return option == 1;
            }
        }
        return false;
    }

    private synchronized void checkPermission(Session session, PushPacket header, Unpack body) throws Exception {
        ProtoPacket sent = PackHelper.unpackProperty(body);
        boolean allowed = allowed(session.account, sent.getLong(1), sent.has(2) ? sent.getLong(2) : null, sent.getInt(3));
        session.reply(header, (short) 200, new PacketBuilder().put(allowed));
    }

    private synchronized void checkPermissions(Session session, PushPacket header, Unpack body) throws Exception {
        ProtoPacket sent = PackHelper.unpackProperty(body);
        List<ProtoPacket> list = new ArrayList<>();
        for (String permission : strings(sent.getString(3))) {
            ProtoPacket pair = new ProtoPacket();
            pair.put(1, permission);
            pair.put(2, allowed(session.account, sent.getLong(1), sent.has(2) ? sent.getLong(2) : null, Integer.parseInt(permission)) ? 1 : 2);
            list.add(pair);
        }
        replyList(session, header, list);
    }
}
