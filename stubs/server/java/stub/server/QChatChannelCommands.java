package stub.server;

import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * STAND-IN SERVER: channels (24/48-53, 24/60), channel categories (24/109-112, 24/119, 24/120),
 * the black/white lists of roles and members of both (24/54-59, 24/113-118), unread infos (24/27),
 * subscriptions (24/15, as a visitor 25/9), the users' push configs (24/106, 24/107) and the
 * channel and channel member searches (24/93, 24/95). Any server id is usable; a server's members
 * are the server store's, a listed role is answered as the role store holds it and unread infos
 * are counted by the message store.
 */
public class QChatChannelCommands {

    private static final String CHANNEL = "channel";

    private static final String CATEGORY = "category";

    private final StandInServer server;

    private final Map<Long, ProtoPacket> channels = new HashMap<>();

    private final Map<Long, ProtoPacket> categories = new HashMap<>();

    /**
     * "channel|id|type|roles" (or category, members) -> role id or account -> time it was added.
     */
    private final Map<String, Map<String, Long>> lists = new HashMap<>();

    /**
     * Account -> "serverId|channelId" (channel 0 for a server) -> subscribed types.
     */
    private final Map<String, Map<String, Set<Integer>>> subscriptions = new HashMap<>();

    /**
     * "account|dimension|serverId|channel or category id" -> push config.
     */
    private final Map<String, ProtoPacket> pushConfigs = new HashMap<>();

    private long lastId = 1000;

    private long lastTime;

    QChatChannelCommands(StandInServer server) {
        this.server = server;
        server.servers.channelIdsOf = this::channelIdsOf;
        on(48, this::createChannel);
        on(49, (session, header, body) -> delete(session, header, channels, CHANNEL, body.popLong()));
        on(50, (session, header, body) -> update(session, header, channels, PackHelper.unpackProperty(body)));
        on(51, (session, header, body) -> reply(session, header, list(channels, PackHelper.unpackLongList(body))));
        on(52, this::getChannelsByPage);
        on(53, this::getChannelMembersByPage);
        on(54, (session, header, body) -> updateList(session, header, CHANNEL, "roles", PackHelper.unpackProperty(body)));
        on(55, (session, header, body) -> getListByPage(session, header, CHANNEL, "roles", PackHelper.unpackProperty(body)));
        on(56, (session, header, body) -> updateList(session, header, CHANNEL, "members", PackHelper.unpackProperty(body)));
        on(57, (session, header, body) -> getListByPage(session, header, CHANNEL, "members", PackHelper.unpackProperty(body)));
        on(58, (session, header, body) -> getExisting(session, header, CHANNEL, "roles", PackHelper.unpackProperty(body)));
        on(59, (session, header, body) -> getExisting(session, header, CHANNEL, "members", PackHelper.unpackProperty(body)));
        on(60, this::updateCategoryInfoOfChannel);
        on(27, this::getUnreadInfos);
        on(15, (session, header, body) -> subscribe(session, header, body, false));
        server.on(25, 9, (session, header, body) -> {
            synchronized (this) {
                subscribe(session, header, body, true);
            }
        });
        on(106, this::updatePushConfig);
        on(107, this::getPushConfigs);
        on(109, this::createCategory);
        on(110, (session, header, body) -> delete(session, header, categories, CATEGORY, body.popLong()));
        on(111, (session, header, body) -> update(session, header, categories, PackHelper.unpackProperty(body)));
        on(112, (session, header, body) -> reply(session, header, list(categories, PackHelper.unpackLongList(body))));
        on(113, (session, header, body) -> updateList(session, header, CATEGORY, "roles", PackHelper.unpackProperty(body)));
        on(114, (session, header, body) -> getListByPage(session, header, CATEGORY, "roles", PackHelper.unpackProperty(body)));
        on(115, (session, header, body) -> updateList(session, header, CATEGORY, "members", PackHelper.unpackProperty(body)));
        on(116, (session, header, body) -> getListByPage(session, header, CATEGORY, "members", PackHelper.unpackProperty(body)));
        on(117, (session, header, body) -> getExisting(session, header, CATEGORY, "roles", PackHelper.unpackProperty(body)));
        on(118, (session, header, body) -> getExisting(session, header, CATEGORY, "members", PackHelper.unpackProperty(body)));
        on(119, this::getCategoriesByPage);
        on(120, this::getChannelsInCategoryByPage);
        on(93, this::searchChannels);
        on(95, this::searchChannelMembers);
    }

    /**
     * The accounts subscribed to the events of a channel (channel id 0: of a server) with the
     * subscribe type (1-5; 6 and 7 as a visitor).
     */
    public synchronized Set<String> subscribers(long serverId, long channelId, int type) {
        Set<String> result = new TreeSet<>();
        for (Map.Entry<String, Map<String, Set<Integer>>> entry : subscriptions.entrySet()) {
            Set<Integer> types = entry.getValue().get(serverId + "|" + channelId);
            if (types != null && types.contains(type)) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    private void on(int commandId, StandInServer.Command command) {
        server.on(24, commandId, (session, header, body) -> {
            synchronized (this) {
                command.handle(session, header, body);
            }
        });
    }

    private long now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    private static void reply(Session session, PushPacket header, List<ProtoPacket> items) {
        PacketBuilder body = new PacketBuilder();
        PackHelper.writeList(body, items);
        session.reply(header, (short) 200, body);
    }

    private static void notFound(Session session, PushPacket header) {
        session.reply(header, (short) 404, null);
    }

    private void createChannel(Session session, PushPacket header, Unpack body) {
        ProtoPacket channel = PackHelper.unpackProperty(body);
        if (channel.has(13) && !categories.containsKey(channel.getLong(13))) {
            notFound(session, header);
            return;
        }
        create(channel, 11, session.account);
        channels.put(channel.getLong(1), channel);
        placeInCategory(channel);
        session.reply(header, (short) 200, new PacketBuilder().put(channel));
    }

    private void createCategory(Session session, PushPacket header, Unpack body) {
        ProtoPacket category = PackHelper.unpackProperty(body);
        create(category, 6, session.account);
        categories.put(category.getLong(1), category);
        session.reply(header, (short) 200, new PacketBuilder().put(withChannelNumber(category)));
    }

    /**
     * The fields only the server gives: 1 id, 8 valid, 9 and 10 times, the owner under its tag.
     */
    private void create(ProtoPacket entity, int ownerTag, String owner) {
        long time = now();
        entity.put(1, ++lastId);
        entity.put(8, 1);
        entity.put(9, time);
        entity.put(10, time);
        entity.put(ownerTag, owner);
    }

    private ProtoPacket withChannelNumber(ProtoPacket category) {
        int number = 0;
        for (ProtoPacket channel : channels.values()) {
            number += channel.getLong(13) == category.getLong(1) ? 1 : 0;
        }
        category.put(11, number);
        return category;
    }

    private void update(Session session, PushPacket header, Map<Long, ProtoPacket> store, ProtoPacket update) {
        ProtoPacket entity = store.get(update.getLong(1));
        if (entity == null) {
            notFound(session, header);
            return;
        }
        for (Map.Entry<Integer, String> field : update.getValues().entrySet()) {
            entity.put(field.getKey(), field.getValue());
        }
        entity.put(10, now());
        session.reply(header, (short) 200, new PacketBuilder().put(store == categories ? withChannelNumber(entity) : entity));
    }

    private void delete(Session session, PushPacket header, Map<Long, ProtoPacket> store, String kind, long id) {
        if (store.remove(id) == null) {
            notFound(session, header);
            return;
        }
        lists.keySet().removeIf(key -> key.startsWith(kind + "|" + id + "|"));
        for (ProtoPacket channel : channels.values()) {
            if (kind.equals(CATEGORY) && channel.getLong(13) == id) {
                channel.put(13, null);
            }
        }
        session.reply(header, (short) 200, null);
    }

    private List<ProtoPacket> list(Map<Long, ProtoPacket> store, List<Long> ids) {
        List<ProtoPacket> found = new ArrayList<>();
        for (Long id : ids) {
            if (store.containsKey(id)) {
                found.add(store == categories ? withChannelNumber(store.get(id)) : store.get(id));
            }
        }
        return found;
    }

    /**
     * One page, newest first: the items older than the time tag (0: from the newest) under the
     * given tag, at most limit (100 when none); the page properties are 1 hasMore and 2 the next
     * time tag.
     */
    private static void page(Session session, PushPacket header, List<ProtoPacket> items, int tag, long before, int limit) {
        List<ProtoPacket> older = new ArrayList<>();
        for (ProtoPacket item : items) {
            if (before <= 0 || item.getLong(tag) < before) {
                older.add(item);
            }
        }
        older.sort(Comparator.comparingLong((ProtoPacket item) -> item.getLong(tag)).reversed());
        List<ProtoPacket> page = older.subList(0, Math.min(limit > 0 ? limit : 100, older.size()));
        ProtoPacket properties = new ProtoPacket();
        properties.put(1, page.size() < older.size() ? 1 : 0);
        properties.put(2, page.isEmpty() ? before : page.get(page.size() - 1).getLong(tag));
        PacketBuilder body = new PacketBuilder().put(properties);
        PackHelper.writeList(body, page);
        session.reply(header, (short) 200, body);
    }

    private List<ProtoPacket> channelsOf(long serverId, Long categoryId) {
        List<ProtoPacket> found = new ArrayList<>();
        for (ProtoPacket channel : channels.values()) {
            if (channel.getLong(2) == serverId && (categoryId == null || channel.getLong(13) == categoryId)) {
                found.add(channel);
            }
        }
        return found;
    }

    private void getChannelsByPage(Session session, PushPacket header, Unpack body) {
        ProtoPacket query = PackHelper.unpackProperty(body);
        page(session, header, channelsOf(query.getLong(1), null), 9, query.getLong(2), query.getInt(3));
    }

    private void getChannelsInCategoryByPage(Session session, PushPacket header, Unpack body) {
        ProtoPacket query = PackHelper.unpackProperty(body);
        page(session, header, channelsOf(query.getLong(1), query.getLong(2)), 9, query.getLong(3), query.getInt(4));
    }

    private void getCategoriesByPage(Session session, PushPacket header, Unpack body) {
        ProtoPacket query = PackHelper.unpackProperty(body);
        List<ProtoPacket> found = new ArrayList<>();
        for (ProtoPacket category : categories.values()) {
            if (category.getLong(2) == query.getLong(1)) {
                found.add(withChannelNumber(category));
            }
        }
        page(session, header, found, 9, query.getLong(2), query.getInt(3));
    }

    private void updateCategoryInfoOfChannel(Session session, PushPacket header, Unpack body) {
        ProtoPacket update = PackHelper.unpackProperty(body);
        if (update.has(13) && !categories.containsKey(update.getLong(13))) {
            notFound(session, header);
            return;
        }
        update(session, header, channels, update);
        ProtoPacket channel = channels.get(update.getLong(1));
        if (channel != null) {
            placeInCategory(channel);
        }
    }

    /**
     * Tells the role store which category a channel is in, for permission checks.
     */
    private void placeInCategory(ProtoPacket channel) {
        if (channel.has(13)) {
            server.roles.channelCategories.put(channel.getLong(1), channel.getLong(13));
        } else {
            server.roles.channelCategories.remove(channel.getLong(1));
        }
    }

    /**
     * The ids of a server's channels, for the server store's subscriptions.
     */
    private synchronized List<Long> channelIdsOf(long serverId) {
        List<Long> ids = new ArrayList<>();
        for (ProtoPacket channel : channels.values()) {
            if (channel.getLong(2) == serverId) {
                ids.add(channel.getLong(1));
            }
        }
        return ids;
    }

    private Map<String, Long> blackWhite(String kind, String id, int type, String what) {
        return lists.computeIfAbsent(kind + "|" + id + "|" + type + "|" + what, key -> new TreeMap<>());
    }

    /**
     * A listed role (as the role store holds it, 10 the time added) or member (as {@link #member},
     * 11 the time added).
     */
    private ProtoPacket entry(long serverId, String what, String id, long added) {
        if (what.equals("members")) {
            ProtoPacket entry = member(serverId, id);
            entry.put(11, added);
            return entry;
        }
        ProtoPacket entry = server.roles.storedRole(serverId, Long.parseLong(id));
        entry = entry == null ? new ProtoPacket() : entry;
        entry.put(1, serverId);
        entry.put(2, id);
        entry.put(10, added);
        return entry;
    }

    /**
     * The server member as the server store holds it; an account that is not one by 1 server and
     * 3 account alone.
     */
    private ProtoPacket member(long serverId, String account) {
        ProtoPacket member = server.servers.member(serverId, account);
        if (member == null) {
            member = new ProtoPacket();
            member.put(1, serverId);
            member.put(3, account);
        }
        return member;
    }

    private static List<String> jsonList(String array) {
        List<String> items = new ArrayList<>();
        for (String item : array == null ? new String[0] : array.replaceAll("[\\[\\]\"]", "").split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    /**
     * Tags 1 server, 2 channel or category, 3 type (1 white, 2 black), 4 operation (1 add, 2
     * remove), 5 the role id or a JSON array of accounts.
     */
    private void updateList(Session session, PushPacket header, String kind, String what, ProtoPacket update) {
        if (!(kind.equals(CHANNEL) ? channels : categories).containsKey(update.getLong(2))) {
            notFound(session, header);
            return;
        }
        Map<String, Long> list = blackWhite(kind, update.getString(2), update.getInt(3), what);
        List<String> ids = what.equals("roles") ? Collections.singletonList(update.getString(5)) : jsonList(update.getString(5));
        for (String id : ids) {
            if (update.getInt(4) == 1) {
                list.put(id, now());
            } else {
                list.remove(id);
            }
        }
        session.reply(header, (short) 200, null);
    }

    private void getListByPage(Session session, PushPacket header, String kind, String what, ProtoPacket query) {
        List<ProtoPacket> entries = new ArrayList<>();
        for (Map.Entry<String, Long> item : blackWhite(kind, query.getString(2), query.getInt(3), what).entrySet()) {
            entries.add(entry(query.getLong(1), what, item.getKey(), item.getValue()));
        }
        page(session, header, entries, what.equals("roles") ? 10 : 11, query.getLong(4), query.getInt(5));
    }

    private void getExisting(Session session, PushPacket header, String kind, String what, ProtoPacket query) {
        Map<String, Long> list = blackWhite(kind, query.getString(2), query.getInt(3), what);
        List<ProtoPacket> found = new ArrayList<>();
        for (String id : jsonList(query.getString(4))) {
            if (list.containsKey(id)) {
                found.add(entry(query.getLong(1), what, id, list.get(id)));
            }
        }
        reply(session, header, found);
    }

    /**
     * A private channel's members are its white list; a public one's the server's members but its
     * black list.
     */
    private Set<String> members(ProtoPacket channel) {
        Set<String> members = new TreeSet<>();
        String id = channel.getString(1);
        if (channel.getInt(12) == 1) {
            members.addAll(blackWhite(CHANNEL, id, 1, "members").keySet());
        } else {
            members.addAll(server.servers.accounts(channel.getLong(2)));
            members.removeAll(blackWhite(CHANNEL, id, 2, "members").keySet());
        }
        return members;
    }

    private void getChannelMembersByPage(Session session, PushPacket header, Unpack body) {
        ProtoPacket query = PackHelper.unpackProperty(body);
        ProtoPacket channel = channels.get(query.getLong(2));
        if (channel == null) {
            notFound(session, header);
            return;
        }
        List<ProtoPacket> members = new ArrayList<>();
        for (String account : members(channel)) {
            members.add(member(channel.getLong(2), account));
        }
        page(session, header, members, 8, query.getLong(3), query.getInt(4));
    }

    /**
     * Tags 1 server, 2 channel, 3 keyword, 4 limit; members as 1 server, 2 channel, 4 account, 6
     * join time.
     */
    private void searchChannelMembers(Session session, PushPacket header, Unpack body) {
        ProtoPacket query = PackHelper.unpackProperty(body);
        ProtoPacket channel = channels.get(query.getLong(2));
        List<ProtoPacket> found = new ArrayList<>();
        for (String account : channel == null ? Collections.<String>emptySet() : members(channel)) {
            if (account.contains(query.getString(3)) && found.size() < (query.getInt(4) > 0 ? query.getInt(4) : 100)) {
                ProtoPacket member = new ProtoPacket();
                member.put(1, channel.getLong(2));
                member.put(2, channel.getLong(1));
                member.put(4, account);
                member.put(6, member(channel.getLong(2), account).getString(8));
                found.add(member);
            }
        }
        reply(session, header, found);
    }

    /**
     * Tags 1 keyword (in the name), 2 and 3 create time range, 4 order (1 ascending, 2
     * descending), 5 limit, 6 server, 7 sort (1 reorder weight, 2 create time), 8 cursor (the
     * offset of the next page).
     */
    private void searchChannels(Session session, PushPacket header, Unpack body) {
        ProtoPacket query = PackHelper.unpackProperty(body);
        List<ProtoPacket> found = new ArrayList<>();
        for (ProtoPacket channel : channels.values()) {
            if (String.valueOf(channel.getString(4)).contains(query.getString(1))
                    && (!query.has(6) || channel.getLong(2) == query.getLong(6))
                    && (!query.has(2) || channel.getLong(9) >= query.getLong(2))
                    && (!query.has(3) || channel.getLong(9) <= query.getLong(3))) {
                found.add(channel);
            }
        }
        int sortTag = query.getInt(7) == 1 ? 15 : 9;
        found.sort(Comparator.comparingLong((ProtoPacket channel) -> channel.getLong(sortTag)).thenComparingLong(channel -> channel.getLong(9)));
        if (query.getInt(4) == 2) {
            Collections.reverse(found);
        }
        int from = Math.min(query.has(8) ? Integer.parseInt(query.getString(8)) : 0, found.size());
        int to = Math.min(from + (query.getInt(5) > 0 ? query.getInt(5) : 100), found.size());
        ProtoPacket properties = new ProtoPacket();
        properties.put(1, to < found.size() ? 1 : 0);
        properties.put(2, to > from ? found.get(to - 1).getLong(9) : 0);
        properties.put(3, to < found.size() ? String.valueOf(to) : null);
        PacketBuilder reply = new PacketBuilder().put(properties);
        PackHelper.writeList(reply, found.subList(from, to));
        session.reply(header, (short) 200, reply);
    }

    /**
     * The account's unread info of the channel, as the message store counts it.
     */
    private ProtoPacket unreadInfo(String account, ProtoPacket channel) {
        return server.messages.unreadInfo(account, channel.getLong(2), channel.getLong(1));
    }

    private void getUnreadInfos(Session session, PushPacket header, Unpack body) {
        List<ProtoPacket> infos = new ArrayList<>();
        for (ProtoPacket id : PackHelper.unpackPropertyList(body)) {
            if (channels.containsKey(id.getLong(2))) {
                infos.add(unreadInfo(session.account, channels.get(id.getLong(2))));
            }
        }
        reply(session, header, infos);
    }

    /**
     * A head (1 type, 2 operation: 1 subscribe, 2 unsubscribe), then entries of 1 server and 2
     * channel (servers alone: no 2). A channel that is not stored fails, and so does one that
     * hides from visitors (16 = 1) for a visitor. Members get the unread infos and the failed
     * entries back, visitors the failed entries.
     */
    private void subscribe(Session session, PushPacket header, Unpack body, boolean visitor) {
        ProtoPacket head = PackHelper.unpackProperty(body);
        List<ProtoPacket> entries = body.available() > 0 ? PackHelper.unpackPropertyList(body) : new ArrayList<>();
        List<ProtoPacket> unread = new ArrayList<>();
        List<ProtoPacket> failed = new ArrayList<>();
        for (ProtoPacket entry : entries) {
            ProtoPacket channel = channels.get(entry.getLong(2));
            // A server (no channel) is the server store's: its members, or any visitor of a
            // server that exists.
            boolean serverRefused = !entry.has(2) && !(visitor ? server.servers.exists(entry.getLong(1))
                    : server.servers.isMember(entry.getLong(1), session.account));
            if (serverRefused || entry.has(2) && (channel == null || visitor && channel.getInt(16) == 1)) {
                failed.add(entry);
                continue;
            }
            Set<Integer> types = subscriptions.computeIfAbsent(session.account, account -> new HashMap<>())
                    .computeIfAbsent(entry.getLong(1) + "|" + entry.getLong(2), key -> new TreeSet<>());
            if (head.getInt(2) == 1) {
                types.add(head.getInt(1));
            } else {
                types.remove(head.getInt(1));
            }
            if (channel != null) {
                unread.add(unreadInfo(session.account, channel));
            }
        }
        PacketBuilder reply = new PacketBuilder();
        if (!visitor) {
            PackHelper.writeList(reply, unread);
        }
        PackHelper.writeList(reply, failed);
        session.reply(header, (short) 200, reply);
    }

    private static String pushConfigKey(String account, int dimension, long serverId, long id) {
        return account + "|" + dimension + "|" + serverId + "|" + id;
    }

    /**
     * Tags 1 dimension (1 channel, 2 server, 3 category), 2 server, 3 channel, 4 push type, 5
     * category; stored as 1 account, 3 server, 4 channel, 9 category, 5 dimension, 6 push type, 7
     * and 8 times.
     */
    private void updatePushConfig(Session session, PushPacket header, Unpack body) {
        ProtoPacket update = PackHelper.unpackProperty(body);
        int dimension = update.getInt(1);
        long id = dimension == 1 ? update.getLong(3) : update.getLong(5);
        if (dimension != 2 && !(dimension == 1 ? channels : categories).containsKey(id)) {
            notFound(session, header);
            return;
        }
        ProtoPacket config = pushConfigs.computeIfAbsent(pushConfigKey(session.account, dimension, update.getLong(2), id), key -> new ProtoPacket());
        long time = now();
        config.put(1, session.account);
        config.put(3, update.getLong(2));
        config.put(dimension == 3 ? 9 : 4, dimension == 2 ? null : id);
        config.put(5, dimension);
        config.put(6, update.getInt(4));
        config.put(7, config.has(7) ? config.getLong(7) : time);
        config.put(8, time);
        session.reply(header, (short) 200, null);
    }

    /**
     * Tags 1 dimension, 2 server ids, 3 "server|channel" ids, 4 "server|category" ids, each a JSON
     * array.
     */
    private void getPushConfigs(Session session, PushPacket header, Unpack body) {
        ProtoPacket query = PackHelper.unpackProperty(body);
        int dimension = query.getInt(1);
        List<ProtoPacket> found = new ArrayList<>();
        for (String ids : jsonList(query.getString(dimension == 2 ? 2 : dimension == 1 ? 3 : 4))) {
            String[] pair = ids.split("\\|");
            ProtoPacket config = pushConfigs.get(pushConfigKey(session.account, dimension, Long.parseLong(pair[0]),
                    pair.length > 1 ? Long.parseLong(pair[1]) : 0));
            if (config != null) {
                found.add(config);
            }
        }
        reply(session, header, found);
    }
}
