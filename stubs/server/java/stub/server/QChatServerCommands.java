/*
 * Keeps all state in maps held by this object, and answers each registered command by reading the
 * request body, checking ownership, membership or bans, and replying with a status such as 403,
 * 404 or 409 and with tag maps built here. Invites and applications that await an answer stay in a
 * pending map keyed by requestId and account until they are answered. Every Record is also kept in
 * a list, which the record queries filter by time and reverse unless the order tag is 1.
 */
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
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

/**
 * STAND-IN SERVER: QChat servers and their members. Creates, updates, deletes and lists servers
 * (24/31-35, 24/91), invites and applications with their answers (24/36-41), kicks and leaving
 * (24/42-43), member info, lists and search (24/44-47, 24/92), bans (24/104-105), invite codes
 * (24/122-123), invite/apply records (24/124-125), subscribing all of a server's channels (25/7),
 * visitors entering and leaving (25/10-11) and read markers (25/5, pushed to the account's
 * other clients as 25/6). Invites, applications, their answers and kicks reach the accounts
 * concerned as system notifications (24/14) whose raw type is one of the NOTIFY_ constants and
 * whose attach is {"requestId", "postscript"}. Models are the tag maps the library's fromPacket
 * methods read; ttl values are milliseconds. Every command runs under the lock of this object:
 * other areas read servers, members and subscriptions in a synchronized (this) block.
 */
public class QChatServerCommands {

    public static final int NOTIFY_INVITE = 1, NOTIFY_INVITE_REJECT = 2, NOTIFY_APPLY = 3,
            NOTIFY_APPLY_REJECT = 4, NOTIFY_KICK = 5, NOTIFY_INVITE_ACCEPT = 6, NOTIFY_APPLY_ACCEPT = 7;

    private static final int APPLY = 1, INVITE = 2, BE_INVITED = 3, GENERATE_CODE = 4, JOIN_BY_CODE = 5;

    private static final int INITIAL = 0, ACCEPT = 1, REJECT = 2, AUTO_ACCEPT = 3;

    private final StandInServer server;

    /** Servers by id (tags of QChatServerImpl). */
    public final Map<Long, ProtoPacket> servers = new LinkedHashMap<>();

    /** Members of each server by account (tags of QChatServerMemberImpl). */
    public final Map<Long, Map<String, ProtoPacket>> members = new HashMap<>();

    /** Banned members of each server by account (tags of QChatBannedServerMemberImpl). */
    private final Map<Long, Map<String, ProtoPacket>> banned = new HashMap<>();

    /**
     * What each account subscribed to, as "type:serverId:channelId" (channel 0 for a server), as a
     * visitor with a "visitor:" prefix.
     */
    public final Map<String, Set<String>> subscriptions = new HashMap<>();

    /** The accounts that entered each server as visitors. */
    public final Map<Long, Set<String>> visitors = new HashMap<>();

    /**
     * The channel ids of a server; the channel area sets it, and also answers subscriptions
     * (24/15, 25/9) and push configs (24/106-107), asking this store about servers.
     */
    public Function<Long, List<Long>> channelIdsOf = serverId -> Collections.emptyList();

    /**
     * When each account marked each server read (its channels count as read up to then too).
     */
    public final Map<String, Long> readTimes = new java.util.concurrent.ConcurrentHashMap<>();

    private final Map<String, Record> pending = new HashMap<>();

    private final Map<String, Record> inviteCodes = new HashMap<>();

    private final List<Record> records = new ArrayList<>();

    private long lastId = 1000;

    private long lastTime;

    /**
     * An invite/apply record (tags of QChatInviteApplyRecordImpl); its data is sent as the JSON of
     * tag 9.
     */
    private class Record {
        final ProtoPacket packet = new ProtoPacket();
        final Map<String, Object> data = new LinkedHashMap<>();
        Record inviterRecord;

        Record(String accid, int type, long serverId, long requestId, long ttl) {
            long now = now();
            packet.put(1, accid);
            packet.put(2, type);
            packet.put(3, serverId);
            packet.put(4, INITIAL);
            packet.put(5, requestId);
            packet.put(6, now);
            packet.put(7, now);
            packet.put(8, ttl > 0 ? now + ttl : 0);
            packet.put(10, nextId());
            records.add(this);
        }

        ProtoPacket toPacket() {
            ProtoPacket copy = copy(packet);
            copy.put(9, json(data));
            return copy;
        }

        void answer(int status, String by, String postscript) {
            packet.put(4, status);
            packet.put(7, now());
            data.put("updateAccid", by);
            data.put("updateMsg", postscript);
            if (inviterRecord != null) {
                for (Object user : (List<?>) inviterRecord.data.get("inviteUsers")) {
                    @SuppressWarnings("unchecked") Map<String, Object> info = (Map<String, Object>) user;
                    if (info.get("accid").equals(packet.getString(1))) {
                        info.put("status", status);
                        info.put("updateMsg", postscript);
                        info.put("updateTime", packet.getLong(7));
                    }
                }
            }
        }
    }

    QChatServerCommands(StandInServer server) {
        this.server = server;
        on(24, 31, this::create);
        on(24, 32, this::delete);
        on(24, 33, this::update);
        on(24, 34, (s, h, b) -> s.reply(h, (short) 200, list(found(PackHelper.unpackLongList(b)))));
        on(24, 35, this::serversByPage);
        on(24, 36, this::invite);
        on(24, 37, (s, h, b) -> answer(s, h, b, false, true));
        on(24, 38, (s, h, b) -> answer(s, h, b, true, true));
        on(24, 39, this::apply);
        on(24, 40, (s, h, b) -> answer(s, h, b, false, false));
        on(24, 41, (s, h, b) -> answer(s, h, b, true, false));
        on(24, 42, this::kick);
        on(24, 43, this::leave);
        on(24, 44, (s, h, b) -> updateMember(s, h, PackHelper.unpackProperty(b), s.account));
        on(24, 45, (s, h, b) -> {
            ProtoPacket sent = PackHelper.unpackProperty(b);
            updateMember(s, h, sent, sent.getString(3));
        });
        on(24, 46, this::getMembers);
        on(24, 47, this::membersByPage);
        on(24, 91, this::searchServers);
        on(24, 92, this::searchMembers);
        on(24, 104, this::ban);
        on(24, 105, this::bannedByPage);
        on(24, 122, this::generateInviteCode);
        on(24, 123, this::joinByInviteCode);
        on(24, 124, (s, h, b) -> records(s, h, PackHelper.unpackProperty(b), true));
        on(24, 125, (s, h, b) -> records(s, h, PackHelper.unpackProperty(b), false));
        on(25, 7, this::subscribeAllChannels);
        on(25, 5, this::markRead);
        on(25, 10, (s, h, b) -> visit(s, h, b, true));
        on(25, 11, (s, h, b) -> visit(s, h, b, false));
    }

    private void on(int serviceId, int commandId, StandInServer.Command command) {
        server.on(serviceId, commandId, (session, header, body) -> {
            synchronized (this) {
                command.handle(session, header, body);
            }
        });
    }

    // ---- servers

    private void create(Session session, PushPacket header, Unpack body) {
        ProtoPacket sent = PackHelper.unpackProperty(body);
        if (sent.getString(3) == null || sent.getString(3).isEmpty()) {
            session.reply(header, (short) 414, null);
            return;
        }
        long id = nextId();
        long now = now();
        ProtoPacket created = copy(sent);
        created.put(1, id);
        created.put(6, session.account);
        created.put(10, 1);
        created.put(11, now);
        created.put(12, now);
        servers.put(id, created);
        members.put(id, new LinkedHashMap<>());
        banned.put(id, new LinkedHashMap<>());
        join(id, session.account, null, 1);
        session.reply(header, (short) 200, new PacketBuilder().put(created));
    }

    private void delete(Session session, PushPacket header, Unpack body) {
        long id = body.popLong();
        short code = ownerCheck(id, session.account);
        if (code == 200) {
            servers.remove(id);
            members.remove(id);
            banned.remove(id);
            visitors.remove(id);
        }
        session.reply(header, code, null);
    }

    private void update(Session session, PushPacket header, Unpack body) {
        ProtoPacket sent = PackHelper.unpackProperty(body);
        short code = ownerCheck(sent.getLong(1), session.account);
        if (code != 200) {
            session.reply(header, code, null);
            return;
        }
        ProtoPacket stored = servers.get(sent.getLong(1));
        stored.getValues().putAll(sent.getValues());
        stored.put(12, now());
        session.reply(header, (short) 200, new PacketBuilder().put(stored));
    }

    private void serversByPage(Session session, PushPacket header, Unpack body) {
        ProtoPacket sent = PackHelper.unpackProperty(body);
        List<ProtoPacket> joined = new ArrayList<>();
        for (ProtoPacket item : servers.values()) {
            if (isMember(item.getLong(1), session.account)) {
                joined.add(item);
            }
        }
        session.reply(header, (short) 200, page(joined, 11, sent.getLong(1), sent.getInt(2)));
    }

    private void searchServers(Session session, PushPacket header, Unpack body) {
        ProtoPacket sent = PackHelper.unpackProperty(body);
        String keyword = sent.getString(1);
        String types = sent.getString(6);
        long end = sent.has(3) ? sent.getLong(3) : Long.MAX_VALUE;
        List<ProtoPacket> found = new ArrayList<>();
        for (ProtoPacket item : servers.values()) {
            boolean inScope = sent.getInt(7) == 2 ? isMember(item.getLong(1), session.account)
                    : item.getInt(16) == 1 && (types == null || longs(types).contains(item.getLong(15)));
            if (inScope && item.getString(3).contains(keyword)
                    && item.getLong(11) >= sent.getLong(2) && item.getLong(11) <= end) {
                found.add(item);
            }
        }
        if (sent.getInt(4) == 2) {
            Collections.reverse(found);
        }
        int from = sent.has(9) ? Integer.parseInt(sent.getString(9)) : 0;
        int to = Math.min(found.size(), from + limit(sent.getInt(5)));
        ProtoPacket page = new ProtoPacket();
        page.put(1, to < found.size() ? 1 : 0);
        page.put(2, to > from ? found.get(to - 1).getLong(11) : 0);
        page.put(3, to < found.size() ? String.valueOf(to) : null);
        PacketBuilder reply = new PacketBuilder().put(page);
        PackHelper.writeList(reply, found.subList(from, to));
        session.reply(header, (short) 200, reply);
    }

    // ---- invites, applications, invite codes

    private void invite(Session session, PushPacket header, Unpack body) {
        long serverId = body.popLong();
        List<String> accids = PackHelper.unpackStringList(body);
        String postscript = body.popString();
        long ttl = body.popProperty().getLong(1);
        if (!isMember(serverId, session.account)) {
            session.reply(header, servers.containsKey(serverId) ? (short) 403 : (short) 404, null);
            return;
        }
        boolean direct = servers.get(serverId).getInt(8) == 1;
        long requestId = nextId();
        Record inviterRecord = new Record(session.account, INVITE, serverId, requestId, ttl);
        List<Object> users = new ArrayList<>();
        inviterRecord.data.put("inviteMsg", postscript);
        inviterRecord.data.put("inviteUsers", users);
        List<String> failed = new ArrayList<>();
        List<String> bannedAccids = new ArrayList<>();
        for (String accid : accids) {
            if (banned.get(serverId).containsKey(accid)) {
                bannedAccids.add(accid);
            } else if (isMember(serverId, accid)) {
                failed.add(accid);
            } else {
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("accid", accid);
                user.put("status", INITIAL);
                users.add(user);
                Record invited = new Record(accid, BE_INVITED, serverId, requestId, ttl);
                invited.inviterRecord = inviterRecord;
                invited.data.put("inviteMsg", postscript);
                if (direct) {
                    invited.answer(AUTO_ACCEPT, accid, null);
                    join(serverId, accid, session.account, 0);
                } else {
                    pending.put(requestId + "|" + accid, invited);
                    notify(accid, NOTIFY_INVITE, serverId, session.account, requestId, postscript);
                }
            }
        }
        inviterRecord.data.put("inviteUserCount", users.size());
        PacketBuilder reply = new PacketBuilder();
        PackHelper.writeList(reply, failed);
        PackHelper.writeList(reply, bannedAccids);
        session.reply(header, (short) 200, reply.put(info(inviterRecord)));
    }

    private void apply(Session session, PushPacket header, Unpack body) {
        long serverId = body.popLong();
        String postscript = body.popString();
        long ttl = body.available() > 0 ? body.popProperty().getLong(1) : 0;
        short code = joinCheck(serverId, session.account);
        if (code != 200) {
            session.reply(header, code, null);
            return;
        }
        long requestId = nextId();
        Record record = new Record(session.account, APPLY, serverId, requestId, ttl);
        record.data.put("applyMsg", postscript);
        if (servers.get(serverId).getInt(9) == 0) {
            record.answer(AUTO_ACCEPT, session.account, null);
            join(serverId, session.account, null, 0);
        } else {
            pending.put(requestId + "|" + session.account, record);
            notify(servers.get(serverId).getString(6), NOTIFY_APPLY, serverId, session.account, requestId, postscript);
        }
        session.reply(header, (short) 200, new PacketBuilder().put(info(record)));
    }

    /**
     * Accepts or rejects the pending invite of the caller (from accid) or the pending application
     * of accid to a server the caller owns.
     */
    private void answer(Session session, PushPacket header, Unpack body, boolean reject, boolean invite) {
        long serverId = body.popLong();
        String accid = body.popString();
        String postscript = reject ? body.popString() : null;
        long requestId = body.popProperty().getLong(1);
        String applicant = invite ? session.account : accid;
        Record record = pending.get(requestId + "|" + applicant);
        short code = invite || !servers.containsKey(serverId) ? 200 : ownerCheck(serverId, session.account);
        if (code == 200 && (record == null || record.packet.getLong(3) != serverId || !servers.containsKey(serverId) || expired(record))) {
            code = 404;
        }
        if (code != 200) {
            session.reply(header, code, null);
            return;
        }
        pending.remove(requestId + "|" + applicant);
        record.answer(reject ? REJECT : ACCEPT, session.account, postscript);
        if (!reject) {
            join(serverId, applicant, invite ? accid : session.account, 0);
        }
        int type = invite ? (reject ? NOTIFY_INVITE_REJECT : NOTIFY_INVITE_ACCEPT) : (reject ? NOTIFY_APPLY_REJECT : NOTIFY_APPLY_ACCEPT);
        notify(accid, type, serverId, session.account, requestId, postscript);
        session.reply(header, (short) 200, null);
    }

    private void generateInviteCode(Session session, PushPacket header, Unpack body) {
        ProtoPacket sent = PackHelper.unpackProperty(body);
        long serverId = sent.getLong(1);
        if (!isMember(serverId, session.account)) {
            session.reply(header, servers.containsKey(serverId) ? (short) 403 : (short) 404, null);
            return;
        }
        String code = UUID.randomUUID().toString().substring(0, 8);
        Record record = new Record(session.account, GENERATE_CODE, serverId, nextId(), sent.getLong(2));
        record.data.put("inviteCode", code);
        record.data.put("inviteUserCount", 0);
        inviteCodes.put(code, record);
        ProtoPacket reply = new ProtoPacket();
        reply.put(1, serverId);
        reply.put(2, code.length());
        reply.put(3, code);
        reply.put(4, record.packet.getLong(6));
        session.reply(header, (short) 200, new PacketBuilder().put(reply));
    }

    private void joinByInviteCode(Session session, PushPacket header, Unpack body) {
        ProtoPacket sent = PackHelper.unpackProperty(body);
        long serverId = sent.getLong(1);
        Record generated = inviteCodes.get(sent.getString(2));
        short code = joinCheck(serverId, session.account);
        if (code == 200 && (generated == null || generated.packet.getLong(3) != serverId || expired(generated))) {
            code = 404;
        }
        if (code == 200) {
            Record record = new Record(session.account, JOIN_BY_CODE, serverId, generated.packet.getLong(5), 0);
            record.data.put("inviteCode", sent.getString(2));
            record.data.put("applyMsg", sent.getString(3));
            record.answer(AUTO_ACCEPT, session.account, null);
            generated.data.put("inviteUserCount", (Integer) generated.data.get("inviteUserCount") + 1);
            join(serverId, session.account, generated.packet.getString(1), 0);
        }
        session.reply(header, code, null);
    }

    private void records(Session session, PushPacket header, ProtoPacket sent, boolean ofServer) {
        int tag = ofServer ? 2 : 1;
        long to = sent.getLong(tag + 1) > 0 ? sent.getLong(tag + 1) : Long.MAX_VALUE;
        List<ProtoPacket> found = new ArrayList<>();
        for (Record record : records) {
            ProtoPacket packet = record.packet;
            boolean owned = ofServer ? packet.getLong(3) == sent.getLong(1) : packet.getString(1).equals(session.account);
            if (owned && packet.getLong(6) >= sent.getLong(tag) && packet.getLong(6) <= to
                    && (!sent.has(tag + 4) || packet.getLong(10) != sent.getLong(tag + 4))) {
                found.add(record.toPacket());
            }
        }
        if (sent.getInt(tag + 2) != 1) {
            Collections.reverse(found);
        }
        session.reply(header, (short) 200, list(found.subList(0, Math.min(found.size(), limit(sent.getInt(tag + 3))))));
    }

    // ---- members

    private void kick(Session session, PushPacket header, Unpack body) {
        long serverId = body.popLong();
        List<String> accids = PackHelper.unpackStringList(body);
        short code = ownerCheck(serverId, session.account);
        if (code == 200 && accids.contains(session.account)) {
            code = 403;
        }
        if (code == 200) {
            for (String accid : accids) {
                if (members.get(serverId).remove(accid) != null) {
                    notify(accid, NOTIFY_KICK, serverId, session.account, 0, null);
                }
            }
        }
        session.reply(header, code, null);
    }

    private void leave(Session session, PushPacket header, Unpack body) {
        long serverId = body.popLong();
        short code = !isMember(serverId, session.account) ? 404
                : session.account.equals(servers.get(serverId).getString(6)) ? (short) 403 : 200;
        if (code == 200) {
            members.get(serverId).remove(session.account);
        }
        session.reply(header, code, null);
    }

    private void updateMember(Session session, PushPacket header, ProtoPacket sent, String accid) {
        long serverId = sent.getLong(1);
        if (!isMember(serverId, accid)) {
            session.reply(header, (short) 404, null);
            return;
        }
        if (!accid.equals(session.account) && ownerCheck(serverId, session.account) != 200) {
            session.reply(header, (short) 403, null);
            return;
        }
        ProtoPacket member = members.get(serverId).get(accid);
        for (int tag : new int[]{4, 5, 6}) {
            if (sent.has(tag)) {
                member.put(tag, sent.getString(tag));
            }
        }
        member.put(12, now());
        session.reply(header, (short) 200, new PacketBuilder().put(member));
    }

    private void getMembers(Session session, PushPacket header, Unpack body) {
        List<ProtoPacket> found = new ArrayList<>();
        for (String pair : PackHelper.unpackStringList(body)) {
            String[] parts = pair.split("\\|", 2);
            long serverId = Long.parseLong(parts[0]);
            if (isMember(serverId, parts[1])) {
                found.add(members.get(serverId).get(parts[1]));
            }
        }
        session.reply(header, (short) 200, list(found));
    }

    private void membersByPage(Session session, PushPacket header, Unpack body) {
        ProtoPacket sent = PackHelper.unpackProperty(body);
        Map<String, ProtoPacket> list = members.get(sent.getLong(1));
        session.reply(header, list == null ? (short) 404 : 200,
                list == null ? null : page(new ArrayList<>(list.values()), 8, sent.getLong(2), sent.getInt(3)));
    }

    private void searchMembers(Session session, PushPacket header, Unpack body) {
        ProtoPacket sent = PackHelper.unpackProperty(body);
        Map<String, ProtoPacket> list = members.get(sent.getLong(1));
        List<ProtoPacket> found = new ArrayList<>();
        for (ProtoPacket member : list == null ? Collections.<ProtoPacket>emptyList() : list.values()) {
            String nick = member.getString(4);
            if (found.size() < limit(sent.getInt(4)) && (member.getString(3).contains(sent.getString(3))
                    || nick != null && nick.contains(sent.getString(3)))) {
                found.add(member);
            }
        }
        session.reply(header, list == null ? (short) 404 : 200, list(found));
    }

    private void ban(Session session, PushPacket header, Unpack body) {
        ProtoPacket sent = PackHelper.unpackProperty(body);
        long serverId = sent.getLong(1);
        String accid = sent.getString(3);
        short code = ownerCheck(serverId, session.account);
        if (code == 200 && sent.getInt(2) == 1) {
            long now = now();
            ProtoPacket ban = new ProtoPacket();
            ban.put(1, serverId);
            ban.put(3, accid);
            ban.put(4, sent.getString(4));
            ban.put(5, now);
            ban.put(6, 1);
            ban.put(7, now);
            ban.put(8, now);
            banned.get(serverId).put(accid, ban);
        } else if (code == 200 && banned.get(serverId).remove(accid) == null) {
            code = 404;
        }
        session.reply(header, code, null);
    }

    private void bannedByPage(Session session, PushPacket header, Unpack body) {
        ProtoPacket sent = PackHelper.unpackProperty(body);
        Map<String, ProtoPacket> list = banned.get(sent.getLong(1));
        session.reply(header, list == null ? (short) 404 : 200,
                list == null ? null : page(new ArrayList<>(list.values()), 7, sent.getLong(2), sent.getInt(3)));
    }

    // ---- push configs (type 1 channel, 2 server, 3 category)

    // ---- subscriptions, visitors, read markers

    private void subscribeAllChannels(Session session, PushPacket header, Unpack body) {
        int type = body.popInt();
        List<ProtoPacket> unread = new ArrayList<>();
        List<Long> failed = new ArrayList<>();
        for (long serverId : PackHelper.unpackLongList(body)) {
            if (!isMember(serverId, session.account)) {
                failed.add(serverId);
                continue;
            }
            for (long channelId : channelIdsOf.apply(serverId)) {
                subscribe(session.account, type + ":" + serverId + ":" + channelId, true);
                unread.add(server.messages.unreadInfo(session.account, serverId, channelId));
            }
        }
        session.reply(header, (short) 200, list(unread).put(failed.toString().replace(" ", "")));
    }

    /**
     * Enters (or leaves) servers as a visitor; answers the ids that failed as a JSON array.
     */
    private void visit(Session session, PushPacket header, Unpack body, boolean enter) {
        List<Long> failed = new ArrayList<>();
        for (long serverId : longs(PackHelper.unpackProperty(body).getString(1))) {
            Set<String> inServer = visitors.get(serverId);
            if (enter && servers.containsKey(serverId)) {
                visitors.computeIfAbsent(serverId, id -> new HashSet<>()).add(session.account);
            } else if (enter || inServer == null || !inServer.remove(session.account)) {
                failed.add(serverId);
            }
        }
        session.reply(header, (short) 200, new PacketBuilder().put(failed.toString().replace(" ", "")));
    }

    private void markRead(Session session, PushPacket header, Unpack body) {
        List<Long> success = new ArrayList<>();
        List<Long> failed = new ArrayList<>();
        long now = now();
        for (long serverId : PackHelper.unpackLongList(body)) {
            (isMember(serverId, session.account) ? success : failed).add(serverId);
            if (isMember(serverId, session.account)) {
                readTimes.put(serverId + "|" + session.account, now);
            }
        }
        ProtoPacket reply = new ProtoPacket();
        reply.put(1, success.toString().replace(" ", ""));
        reply.put(2, failed.toString().replace(" ", ""));
        reply.put(3, now);
        for (Session other : server.sessions) {
            if (other != session && session.account.equals(other.account)) {
                other.push(25, 6, new PacketBuilder().put(reply));
            }
        }
        session.reply(header, (short) 200, new PacketBuilder().put(reply));
    }

    // ---- helpers

    public synchronized boolean exists(long serverId) {
        return servers.containsKey(serverId);
    }

    public synchronized boolean isMember(long serverId, String accid) {
        Map<String, ProtoPacket> list = members.get(serverId);
        return list != null && list.containsKey(accid);
    }

    /**
     * A copy of the server's member, null for an account that is not one; for the channel area.
     */
    public synchronized ProtoPacket member(long serverId, String accid) {
        return isMember(serverId, accid) ? copy(members.get(serverId).get(accid)) : null;
    }

    /**
     * The accounts of the server's members; none for a server not stored.
     */
    public synchronized Set<String> accounts(long serverId) {
        return new HashSet<>(members.getOrDefault(serverId, Collections.emptyMap()).keySet());
    }

    private void join(long serverId, String accid, String inviter, int type) {
        long now = now();
        ProtoPacket member = new ProtoPacket();
        member.put(1, serverId);
        member.put(3, accid);
        member.put(7, type);
        member.put(8, now);
        member.put(9, inviter);
        member.put(10, 1);
        member.put(11, now);
        member.put(12, now);
        members.get(serverId).put(accid, member);
    }

    private short ownerCheck(long serverId, String accid) {
        ProtoPacket stored = servers.get(serverId);
        return stored == null ? 404 : accid.equals(stored.getString(6)) ? (short) 200 : 403;
    }

    private short joinCheck(long serverId, String accid) {
        return !servers.containsKey(serverId) ? 404 : banned.get(serverId).containsKey(accid) ? (short) 403
                : isMember(serverId, accid) ? (short) 409 : 200;
    }

    private boolean expired(Record record) {
        return record.packet.getLong(8) > 0 && record.packet.getLong(8) < System.currentTimeMillis();
    }

    private ProtoPacket info(Record record) {
        ProtoPacket info = new ProtoPacket();
        info.put(1, record.packet.getLong(5));
        info.put(2, record.packet.getLong(8));
        return info;
    }

    private void subscribe(String accid, String key, boolean add) {
        Set<String> keys = subscriptions.computeIfAbsent(accid, a -> new HashSet<>());
        if (add) {
            keys.add(key);
        } else {
            keys.remove(key);
        }
    }

    private void notify(String to, int type, long serverId, String from, long requestId, String postscript) {
        long now = now();
        ProtoPacket notice = new ProtoPacket();
        notice.put(1, 3);
        notice.put(2, serverId);
        notice.put(4, "[\"" + to + "\"]");
        notice.put(5, from);
        notice.put(7, now);
        notice.put(8, now);
        notice.put(11, type);
        notice.put(13, nextId());
        Map<String, Object> attach = new LinkedHashMap<>();
        attach.put("requestId", requestId);
        attach.put("postscript", postscript);
        notice.put(15, json(attach));
        for (Session other : server.sessions) {
            if (to.equals(other.account)) {
                other.push(24, 14, new PacketBuilder().put(notice));
            }
        }
    }

    private List<ProtoPacket> found(List<Long> ids) {
        List<ProtoPacket> found = new ArrayList<>();
        for (long id : ids) {
            if (servers.containsKey(id)) {
                found.add(servers.get(id));
            }
        }
        return found;
    }

    /**
     * A page of the items whose time tag is after the anchor, oldest first: the page property
     * (1 has more, 2 next time tag) and the items.
     */
    private PacketBuilder page(List<ProtoPacket> items, int timeTag, long anchor, int limit) {
        List<ProtoPacket> after = new ArrayList<>();
        for (ProtoPacket item : items) {
            if (item.getLong(timeTag) > anchor) {
                after.add(item);
            }
        }
        after.sort(Comparator.comparingLong(item -> item.getLong(timeTag)));
        List<ProtoPacket> page = after.subList(0, Math.min(after.size(), limit(limit)));
        ProtoPacket paging = new ProtoPacket();
        paging.put(1, page.size() < after.size() ? 1 : 0);
        paging.put(2, page.isEmpty() ? anchor : page.get(page.size() - 1).getLong(timeTag));
        PacketBuilder reply = new PacketBuilder().put(paging);
        PackHelper.writeList(reply, page);
        return reply;
    }

    private static PacketBuilder list(List<ProtoPacket> items) {
        PacketBuilder reply = new PacketBuilder();
        PackHelper.writeList(reply, items);
        return reply;
    }

    private static int limit(int limit) {
        return limit > 0 ? limit : 100;
    }

    private static List<Long> longs(String json) {
        List<Long> ids = new ArrayList<>();
        for (String id : json.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (!id.isEmpty()) {
                ids.add(Long.parseLong(id));
            }
        }
        return ids;
    }

    private static ProtoPacket copy(ProtoPacket packet) {
        ProtoPacket copy = new ProtoPacket();
        copy.getValues().putAll(packet.getValues());
        return copy;
    }

    private long nextId() {
        return ++lastId;
    }

    /**
     * The current time, strictly later than any time given before, so time tags page exactly.
     */
    private long now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    private static String json(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof Number) {
            return value.toString();
        }
        StringBuilder out = new StringBuilder();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                out.append(out.length() == 0 ? "{" : ",").append(json(String.valueOf(entry.getKey()))).append(':').append(json(entry.getValue()));
            }
            return out.length() == 0 ? "{}" : out.append('}').toString();
        }
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                out.append(out.length() == 0 ? "[" : ",").append(json(item));
            }
            return out.length() == 0 ? "[]" : out.append(']').toString();
        }
        out.append('"');
        for (char c : value.toString().toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return out.append('"').toString();
    }
}
