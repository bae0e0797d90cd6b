package stub.server;

import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * STAND-IN SERVER: channel messages and system notifications. A sent message (24/10) or
 * notification (24/13) is stored as the client sent it plus the fields the server assigns (sender,
 * client, time, server id) and pushed (24/11, 24/14) to the receivers of {@link #receivers};
 * typing events (notifications of type 101) are only pushed; history (24/16), by ids (24/100), last of channels (24/121), search (24/94),
 * threads (24/101, 24/108) and mentions (24/127) answer from the stored messages; updates, revokes
 * and deletes (24/25) merge into them and push 24/26; notification updates (24/22) push 24/23;
 * mark read (24/17) keeps the read time, answers the unread info after it and pushes it (24/18)
 * to the account's clients (the channel area answers unread infos with {@link #unreadInfo});
 * notifications marked read (24/28) are kept per account; quick comments
 * (24/102, 24/103, 25/14) are stored per message.
 */
public class QChatMessageCommands {

    private final StandInServer server;

    private final AtomicLong nextId = new AtomicLong(1);

    private long lastTime;

    /**
     * Messages and notifications in the order they were sent, so in time order.
     */
    private final List<ProtoPacket> messages = new CopyOnWriteArrayList<>();

    private final List<ProtoPacket> notifications = new CopyOnWriteArrayList<>();

    /**
     * "serverId_channelId" to the accounts that sent to it or marked it read.
     */
    private final Map<String, Set<String>> members = new ConcurrentHashMap<>();

    /**
     * Message server id to its quick comments: account, type and time.
     */
    private final Map<Long, List<String[]>> comments = new ConcurrentHashMap<>();

    /**
     * "account/id" of the notifications each account marked read.
     */
    private final Set<String> readNotifications = ConcurrentHashMap.newKeySet();

    /**
     * "account|serverId_channelId" to the account's read time of the channel.
     */
    private final Map<String, Long> readTimes = new ConcurrentHashMap<>();

    QChatMessageCommands(StandInServer server) {
        this.server = server;
        on(24, 10, this::send);
        on(24, 13, this::sendNotification);
        on(24, 16, (session, header, body) -> {
            ProtoPacket query = PackHelper.unpackProperty(body);
            reply(session, header, query(channelFilter(key(query)), query, 3));
        });
        on(24, 100, this::byIds);
        on(24, 121, this::lastOfChannels);
        on(24, 94, this::search);
        on(24, 25, this::update);
        on(24, 22, this::updateNotification);
        on(24, 17, this::markRead);
        on(24, 28, (session, header, body) -> {
            short code = 200;
            for (ProtoPacket pair : body.remaining() > 0 ? PackHelper.unpackPropertyList(body) : Collections.<ProtoPacket>emptyList()) {
                if (find(notifications, 13, pair.getString(13)) == null) {
                    code = 404;
                } else {
                    readNotifications.add(session.account + "/" + pair.getLong(13));
                }
            }
            session.reply(header, code, null);
        });
        on(24, 101, this::threadMessages);
        on(24, 108, this::threadInfos);
        on(24, 102, this::quickComment);
        on(24, 103, this::quickComments);
        on(25, 14, this::commentators);
        on(24, 127, this::mentioned);
    }

    /**
     * Registers a command; commands run one at a time, as they share the stored packets.
     */
    private void on(int serviceId, int commandId, StandInServer.Command command) {
        server.on(serviceId, commandId, (session, header, body) -> {
            synchronized (this) {
                command.handle(session, header, body);
            }
        });
    }

    /**
     * PUSH TARGET RULE: the logged-in sessions, other than the sending one, of the accounts that
     * subscribed to, sent to or marked read a channel of the key ("serverId_channelId", or
     * "serverId_" for every channel of the server), or of the listed accounts when there are any.
     */
    private List<Session> receivers(Session from, String key, List<String> accounts) {
        Set<String> targets = new LinkedHashSet<>(accounts);
        if (targets.isEmpty()) {
            for (Map.Entry<String, Set<String>> entry : members.entrySet()) {
                if (key.endsWith("_") ? entry.getKey().startsWith(key) : entry.getKey().equals(key)) {
                    targets.addAll(entry.getValue());
                }
            }
            String[] ids = key.split("_");
            if (ids.length == 2) {
                // and the logins subscribed to the channel's messages (type 1)
                targets.addAll(server.channels.subscribers(Long.parseLong(ids[0]), Long.parseLong(ids[1]), 1));
            }
        }
        List<Session> sessions = new ArrayList<>();
        for (Session session : server.sessions) {
            if (session != from && session.account != null && targets.contains(session.account)) {
                sessions.add(session);
            }
        }
        return sessions;
    }

    private void send(Session session, PushPacket header, Unpack body) {
        ProtoPacket message = PackHelper.unpackProperty(body);
        ProtoPacket stored = message.getInt(15) != 0 ? find(messages, 13, message.getString(13)) : null;
        if (stored == null) {
            stored = assign(session, message, 14, key(message));
            messages.add(stored);
            for (Session other : receivers(session, key(stored), Collections.emptyList())) {
                other.push(24, 11, new PacketBuilder().put(stored));
            }
        }
        session.reply(header, (short) 200, new PacketBuilder().put(stored));
    }

    private void sendNotification(Session session, PushPacket header, Unpack body) {
        ProtoPacket notification = PackHelper.unpackProperty(body);
        ProtoPacket stored = notification.getInt(17) != 0 ? find(notifications, 12, notification.getString(12)) : null;
        if (stored == null) {
            stored = assign(session, notification, 13, notification.getLong(2) + "_" + notification.getLong(3));
            if (stored.getInt(11) < 101) {
                notifications.add(stored);
            }
            for (Session other : notificationReceivers(session, stored)) {
                other.push(24, 14, new PacketBuilder().put(stored));
            }
        }
        session.reply(header, (short) 200, new PacketBuilder().put(stored));
    }

    /**
     * Adds what the server assigns to a sent message or notification: sender (3 or 5), client type,
     * device, time and update time (7, 8), and the server id under idTag; the sender joins the
     * channel of the key.
     */
    private ProtoPacket assign(Session session, ProtoPacket packet, int idTag, String key) {
        long time = lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        boolean message = idTag == 14;
        packet.put(message ? 3 : 5, session.account);
        if (message) {
            packet.put(4, session.client == null ? null : session.client.getString(6));
            packet.put(5, session.getDeviceId());
        }
        packet.put(7, time);
        packet.put(8, time);
        packet.put(idTag, nextId.getAndIncrement());
        members.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet()).add(session.account);
        return packet;
    }

    private List<Session> notificationReceivers(Session session, ProtoPacket notification) {
        String key = notification.getLong(2) + "_" + (notification.getInt(1) == 1 || notification.getInt(1) == 3
                ? "" : String.valueOf(notification.getLong(3)));
        return receivers(session, key, jsonList(notification.getString(4)));
    }

    /**
     * The stored notifications listing the account (4), sent after the time and not marked read by
     * it, in time order: what its login sync (24/19) brings.
     */
    synchronized List<ProtoPacket> unreadNotifications(String account, long after) {
        List<ProtoPacket> unread = new ArrayList<>();
        for (ProtoPacket notification : notifications) {
            if (notification.getLong(7) > after && jsonList(notification.getString(4)).contains(account)
                    && !readNotifications.contains(account + "/" + notification.getLong(13))) {
                unread.add(notification);
            }
        }
        return unread;
    }

    private void byIds(Session session, PushPacket header, Unpack body) {
        ProtoPacket channel = PackHelper.unpackProperty(body);
        List<ProtoPacket> found = new ArrayList<>();
        if (body.remaining() > 0) {
            for (ProtoPacket refer : PackHelper.unpackPropertyList(body)) {
                for (ProtoPacket message : messages) {
                    if (key(message).equals(key(channel)) && message.getLong(14) == refer.getLong(1)) {
                        found.add(message);
                    }
                }
            }
        }
        reply(session, header, found);
    }

    private void lastOfChannels(Session session, PushPacket header, Unpack body) {
        ProtoPacket query = PackHelper.unpackProperty(body);
        List<ProtoPacket> last = new ArrayList<>();
        for (String channelId : jsonList(query.getString(2))) {
            List<ProtoPacket> newest = query(channelFilter(query.getLong(1) + "_" + channelId), new ProtoPacket(), 0);
            if (!newest.isEmpty()) {
                last.add(newest.get(0));
            }
        }
        reply(session, header, last);
    }

    /**
     * Keyword (1) in the body, optional server, channel, sender and time range (2-6), message types
     * (7), the searcher's own messages only with 9, order 1 ascending (10), limit (11); the cursor
     * (13) is the offset of the page.
     */
    private void search(Session session, PushPacket header, Unpack body) {
        ProtoPacket q = PackHelper.unpackProperty(body);
        List<String> types = jsonList(q.getString(7));
        List<ProtoPacket> found = new ArrayList<>();
        for (ProtoPacket m : messages) {
            String text = m.getString(10);
            if (text != null && text.contains(q.getString(1)) && m.getInt(16) != 2
                    && (!q.has(2) || q.getLong(2) == m.getLong(1)) && (!q.has(3) || q.getLong(3) == m.getLong(2))
                    && (q.getString(4) == null || q.getString(4).equals(m.getString(3)))
                    && (!q.has(5) || m.getLong(7) >= q.getLong(5)) && (!q.has(6) || m.getLong(7) <= q.getLong(6))
                    && (types.isEmpty() || types.contains(m.getString(9)))
                    && (q.getInt(9) == 1 || !m.getString(3).equals(session.account))) {
                found.add(m);
            }
        }
        if (q.getInt(10) != 1) {
            Collections.reverse(found);
        }
        int offset = q.has(13) ? Integer.parseInt(q.getString(13)) : 0;
        int end = Math.min(found.size(), offset + (q.getInt(11) > 0 ? q.getInt(11) : 100));
        List<ProtoPacket> page = found.subList(Math.min(offset, end), end);
        ProtoPacket paging = new ProtoPacket();
        paging.put(1, end < found.size() ? 1 : 0);
        paging.put(2, page.isEmpty() ? 0 : page.get(page.size() - 1).getLong(7));
        if (end < found.size()) {
            paging.put(3, String.valueOf(end));
        }
        PacketBuilder reply = new PacketBuilder().put(paging);
        PackHelper.writeList(reply, page);
        session.reply(header, (short) 200, reply);
    }

    /**
     * Update, revoke (status 1) and delete (status 2): the sent fields merge into the stored
     * message, with the update info (40) and the new content (39) as JSON of their tags.
     */
    private void update(Session session, PushPacket header, Unpack body) {
        ProtoPacket info = PackHelper.unpackProperty(body);
        ProtoPacket change = PackHelper.unpackProperty(body);
        ProtoPacket stored = null;
        for (ProtoPacket message : messages) {
            if (key(message).equals(key(change)) && message.getLong(14) == change.getLong(14)) {
                stored = message;
            }
        }
        if (stored == null) {
            session.reply(header, (short) 404, null);
            return;
        }
        operator(session, info);
        Map<Integer, String> content = new LinkedHashMap<>();
        for (Map.Entry<Integer, String> field : change.getValues().entrySet()) {
            if (field.getKey() != 1 && field.getKey() != 2 && field.getKey() != 7 && field.getKey() != 14) {
                stored.put(field.getKey(), field.getValue());
                content.put(field.getKey(), field.getValue());
            }
        }
        stored.put(8, System.currentTimeMillis());
        stored.put(39, json(content));
        stored.put(40, json(info.getValues()));
        for (Session other : receivers(session, key(stored), Collections.emptyList())) {
            other.push(24, 26, new PacketBuilder().put(info).put(stored));
        }
        session.reply(header, (short) 200, new PacketBuilder().put(stored));
    }

    private void updateNotification(Session session, PushPacket header, Unpack body) {
        ProtoPacket info = PackHelper.unpackProperty(body);
        ProtoPacket change = PackHelper.unpackProperty(body);
        ProtoPacket stored = find(notifications, 13, change.getString(13));
        if (stored == null) {
            session.reply(header, (short) 404, null);
            return;
        }
        operator(session, info);
        for (int tag : new int[]{14, 16, 18}) {
            if (change.has(tag)) {
                stored.put(tag, change.getString(tag));
            }
        }
        stored.put(8, System.currentTimeMillis());
        for (Session other : notificationReceivers(session, stored)) {
            other.push(24, 23, new PacketBuilder().put(info).put(stored));
        }
        session.reply(header, (short) 200, new PacketBuilder().put(stored));
    }

    private static void operator(Session session, ProtoPacket info) {
        info.put(1, session.account);
        info.put(2, session.client == null ? null : session.client.getString(6));
    }

    /**
     * Keeps the read time of the channel and answers the unread info after it, also pushed to
     * every client of the account.
     */
    private void markRead(Session session, PushPacket header, Unpack body) {
        ProtoPacket read = PackHelper.unpackProperty(body);
        String key = key(read);
        members.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet()).add(session.account);
        readTimes.put(session.account + "|" + key, read.getLong(3));
        ProtoPacket info = unreadInfo(session.account, read.getLong(1), read.getLong(2));
        session.reply(header, (short) 200, new PacketBuilder().put(info));
        for (Session own : server.sessions) {
            if (session.account.equals(own.account)) {
                own.push(24, 18, new PacketBuilder().put(info));
            }
        }
    }

    /**
     * The account's unread info of the channel (tags as ChannelUnreadInfoImpl reads them): the
     * badged messages of others after its read time (the channel's or, when later, its server's), those of them that mention it or everyone,
     * and the time of the last message. Reads only concurrent stores, so it takes no lock.
     */
    public ProtoPacket unreadInfo(String account, long serverId, long channelId) {
        String key = serverId + "_" + channelId;
        long readTime = Math.max(readTimes.getOrDefault(account + "|" + key, 0L),
                server.servers.readTimes.getOrDefault(serverId + "|" + account, 0L));
        int unread = 0;
        int mentioned = 0;
        long lastTime = 0;
        for (ProtoPacket m : channel(key)) {
            lastTime = m.getLong(7);
            if (m.getLong(7) > readTime && !account.equals(m.getString(3)) && m.getInt(102) != 0) {
                unread++;
                if (m.getInt(20) == 1 || jsonList(m.getString(19)).contains(account)) {
                    mentioned++;
                }
            }
        }
        ProtoPacket info = new ProtoPacket();
        info.put(1, serverId);
        info.put(2, channelId);
        info.put(3, readTime);
        info.put(4, unread);
        info.put(5, mentioned);
        info.put(7, lastTime);
        info.put(8, System.currentTimeMillis());
        return info;
    }

    /**
     * The thread root, its count and last reply time, and a page of its replies.
     */
    private void threadMessages(Session session, PushPacket header, Unpack body) {
        ProtoPacket thread = PackHelper.unpackProperty(body);
        ProtoPacket option = PackHelper.unpackProperty(body);
        ProtoPacket root = find(messages, 14, thread.getString(14));
        if (root == null) {
            session.reply(header, (short) 404, null);
            return;
        }
        List<ProtoPacket> replies = replies(root);
        ProtoPacket meta = new ProtoPacket();
        meta.put(1, replies.size());
        meta.put(2, replies.isEmpty() ? 0 : replies.get(replies.size() - 1).getLong(7));
        PacketBuilder reply = new PacketBuilder().put(root).put(meta);
        PackHelper.writeList(reply, query(replies::contains, option, 1));
        session.reply(header, (short) 200, reply);
    }

    private void threadInfos(Session session, PushPacket header, Unpack body) {
        PackHelper.unpackProperty(body);
        List<ProtoPacket> infos = new ArrayList<>();
        for (ProtoPacket key : body.remaining() > 0 ? PackHelper.unpackPropertyList(body) : Collections.<ProtoPacket>emptyList()) {
            ProtoPacket root = find(messages, 14, key.getString(14));
            if (root != null) {
                List<ProtoPacket> replies = replies(root);
                ProtoPacket info = new ProtoPacket();
                info.put(1, replies.size());
                info.put(2, replies.isEmpty() ? 0 : replies.get(replies.size() - 1).getLong(7));
                info.put(3, root.getLong(14));
                info.put(4, root.getLong(7));
                infos.add(info);
            }
        }
        reply(session, header, infos);
    }

    private List<ProtoPacket> replies(ProtoPacket root) {
        List<ProtoPacket> replies = new ArrayList<>();
        for (ProtoPacket m : messages) {
            if (m.getLong(29) == root.getLong(14) && m.getInt(16) != 2) {
                replies.add(m);
            }
        }
        return replies;
    }

    /**
     * Operation 1 adds the account's comment of the type (once), 2 removes it.
     */
    private void quickComment(Session session, PushPacket header, Unpack body) {
        ProtoPacket comment = PackHelper.unpackProperty(body);
        if (find(messages, 14, comment.getString(4)) == null) {
            session.reply(header, (short) 404, null);
            return;
        }
        List<String[]> list = comments.computeIfAbsent(comment.getLong(4), k -> new CopyOnWriteArrayList<>());
        String type = comment.getString(6);
        list.removeIf(c -> c[0].equals(session.account) && c[1].equals(type));
        if (comment.getInt(7) == 1) {
            list.add(new String[]{session.account, type, String.valueOf(System.currentTimeMillis())});
        }
        session.reply(header, (short) 200, null);
    }

    /**
     * Per message with comments: count, last time and per type its count, whether the asking
     * account is among them and who.
     */
    private void quickComments(Session session, PushPacket header, Unpack body) {
        ProtoPacket query = PackHelper.unpackProperty(body);
        List<ProtoPacket> details = new ArrayList<>();
        for (String id : jsonList(query.getString(3))) {
            List<String[]> list = comments.getOrDefault(Long.parseLong(id), Collections.emptyList());
            if (list.isEmpty()) {
                continue;
            }
            Map<String, List<String>> byType = new LinkedHashMap<>();
            for (String[] c : list) {
                byType.computeIfAbsent(c[1], k -> new ArrayList<>()).add(c[0]);
            }
            StringBuilder types = new StringBuilder("[");
            for (Map.Entry<String, List<String>> type : byType.entrySet()) {
                types.append(types.length() > 1 ? "," : "").append("{\"type\":").append(type.getKey())
                        .append(",\"count\":").append(type.getValue().size())
                        .append(",\"hasSelf\":").append(type.getValue().contains(session.account))
                        .append(",\"severalAccids\":").append(jsonStrings(type.getValue())).append('}');
            }
            ProtoPacket detail = new ProtoPacket();
            detail.put(1, query.getLong(1));
            detail.put(2, query.getLong(2));
            detail.put(3, id);
            detail.put(4, list.size());
            detail.put(5, list.get(list.size() - 1)[2]);
            detail.put(6, types.append(']').toString());
            details.add(detail);
        }
        reply(session, header, details);
    }

    /**
     * The accounts that left the type of comment, a page of limit (4) from the page token (6, the
     * offset); the head says whether more follow (1), the next token (3) and the total (4).
     */
    private void commentators(Session session, PushPacket header, Unpack body) {
        ProtoPacket query = PackHelper.unpackProperty(body);
        List<String[]> list = new ArrayList<>();
        for (String[] c : comments.getOrDefault(query.getLong(3), Collections.emptyList())) {
            if (c[1].equals(query.getString(5))) {
                list.add(c);
            }
        }
        int offset = query.has(6) ? Integer.parseInt(query.getString(6)) : 0;
        int end = Math.min(list.size(), offset + (query.getInt(4) > 0 ? query.getInt(4) : 100));
        ProtoPacket head = new ProtoPacket();
        head.put(1, end < list.size() ? 1 : 0);
        head.put(3, end < list.size() ? String.valueOf(end) : null);
        head.put(4, list.size());
        PacketBuilder reply = new PacketBuilder().put(head);
        List<ProtoPacket> page = new ArrayList<>();
        for (String[] c : list.subList(Math.min(offset, end), end)) {
            ProtoPacket commentator = new ProtoPacket();
            commentator.put(3, c[0]);
            commentator.put(4, c[2]);
            page.add(commentator);
        }
        PackHelper.writeList(reply, page);
        session.reply(header, (short) 200, reply);
    }

    /**
     * Messages of others in the channel that mention the account or everyone, newest first, older
     * than the time tag (3), limit (4).
     */
    private void mentioned(Session session, PushPacket header, Unpack body) {
        ProtoPacket q = PackHelper.unpackProperty(body);
        List<ProtoPacket> found = new ArrayList<>();
        for (ProtoPacket m : channel(key(q))) {
            if (!session.account.equals(m.getString(3)) && (q.getLong(3) <= 0 || m.getLong(7) < q.getLong(3))
                    && (m.getInt(20) == 1 || jsonList(m.getString(19)).contains(session.account))) {
                found.add(0, m);
            }
        }
        int limit = q.getInt(4) > 0 ? q.getInt(4) : 100;
        List<ProtoPacket> page = found.subList(0, Math.min(limit, found.size()));
        ProtoPacket paging = new ProtoPacket();
        paging.put(1, found.size() > limit ? 1 : 0);
        paging.put(2, page.isEmpty() ? 0 : page.get(page.size() - 1).getLong(7));
        PacketBuilder reply = new PacketBuilder().put(paging);
        PackHelper.writeList(reply, page);
        session.reply(header, (short) 200, reply);
    }

    /**
     * Messages matching the filter with time from/to, not the excluded id, limit (default 100) and
     * order at tags tag..tag+4; newest first unless the order is 1.
     */
    private List<ProtoPacket> query(Predicate<ProtoPacket> filter, ProtoPacket option, int tag) {
        long to = option.getLong(tag + 1) > 0 ? option.getLong(tag + 1) : Long.MAX_VALUE;
        List<ProtoPacket> found = new ArrayList<>();
        for (ProtoPacket m : messages) {
            if (filter.test(m) && m.getLong(7) >= option.getLong(tag) && m.getLong(7) <= to
                    && (!option.has(tag + 2) || m.getLong(14) != option.getLong(tag + 2))) {
                found.add(m);
            }
        }
        if (option.getInt(tag + 4) != 1) {
            Collections.reverse(found);
        }
        int limit = option.getInt(tag + 3) > 0 ? option.getInt(tag + 3) : 100;
        return found.subList(0, Math.min(limit, found.size()));
    }

    /**
     * The messages of the channel in time order.
     */
    private List<ProtoPacket> channel(String key) {
        List<ProtoPacket> found = new ArrayList<>();
        for (ProtoPacket m : messages) {
            if (channelFilter(key).test(m)) {
                found.add(m);
            }
        }
        return found;
    }

    /**
     * The messages of the channel ("serverId_channelId") kept in history and not deleted.
     */
    private static Predicate<ProtoPacket> channelFilter(String key) {
        return m -> key(m).equals(key) && m.getInt(16) != 2 && (!m.has(100) || m.getInt(100) != 0);
    }

    private static String key(ProtoPacket packet) {
        return packet.getLong(1) + "_" + packet.getLong(2);
    }

    private static ProtoPacket find(Collection<ProtoPacket> packets, int tag, String value) {
        for (ProtoPacket packet : packets) {
            if (value != null && value.equals(packet.getString(tag))) {
                return packet;
            }
        }
        return null;
    }

    private static void reply(Session session, PushPacket header, List<ProtoPacket> list) {
        PacketBuilder reply = new PacketBuilder();
        PackHelper.writeList(reply, list);
        session.reply(header, (short) 200, reply);
    }

    /**
     * The items of a JSON array of numbers or plain strings, e.g. [1,2] or ["a","b"].
     */
    private static List<String> jsonList(String json) {
        List<String> items = new ArrayList<>();
        if (json != null) {
            for (String item : json.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                if (!item.isEmpty()) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    private static String jsonStrings(List<String> values) {
        StringBuilder json = new StringBuilder("[");
        for (String value : values) {
            json.append(json.length() > 1 ? "," : "").append(quote(value));
        }
        return json.append(']').toString();
    }

    /**
     * A JSON object of the tags and values, e.g. {"10":"text"}.
     */
    private static String json(Map<Integer, String> values) {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<Integer, String> value : values.entrySet()) {
            json.append(json.length() > 1 ? "," : "").append('"').append(value.getKey()).append("\":").append(quote(value.getValue()));
        }
        return json.append('}').toString();
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
