package stub.server;

import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * STAND-IN SERVER: super teams (service 21). Teams get ids from a counter; members keep their
 * role, mute and the time they last changed, and a removed member stays as invalid so that a
 * member sync reports its removal. Each change is pushed, before the answer, to every logged-in
 * session of the team's members (the one that made it and those it removed included) as a team
 * notification message (21/101). Property tags as the library's SuperTeam, TeamMember and
 * MessageConverter read them.
 * <p>
 * Ids chosen here (the first commit gives none): 21/110 the login sync, answered on its own id
 * after the pushes 21/111 (super teams), 21/112 (the account's own memberships) and 21/113 (read
 * acks of sessions); 21/114 marking a session read, answered on its own id while the account's
 * other logins get 21/115. The session sync 21/19 is answered on its own id. 21/130 query a team
 * (request and answer), 21/131 join a team (request and answer).
 */
class SuperTeamCommands {

    private static final int INVITE = 40, KICK = 41, LEAVE = 42, UPDATE = 43, DISMISS = 44,
            CHANGE_OWNER = 45, ADD_MANAGER = 46, REMOVE_MANAGER = 47, MUTE_MEMBER = 48;

    private static final int APPLY_PASS = 49;

    private static final int OWNER = 1, MANAGER = 2, NORMAL = 0;

    private static class Team {
        String id, name, owner, extension;
        int mute;
        boolean valid = true;
        long updateTime;
        final Map<String, Member> members = new LinkedHashMap<>();
        final List<ProtoPacket> messages = new ArrayList<>();
    }

    private static class Member {
        String account, inviter;
        int type;
        boolean valid = true, mute, notifyMute;
        long time;
    }

    private final StandInServer server;

    private final Map<String, Team> teams = new LinkedHashMap<>();

    private long nextId = 1000;

    private long nextMessageId = 1;

    private long lastTime;

    private static final int SYNC_SUPER_TEAM = 2, SYNC_MY_MEMBER = 3, SYNC_SESSION_ACK = 4;

    /**
     * Read acks: account -> session id -> {time read up to, time stored}.
     */
    private final Map<String, Map<String, long[]>> acks = new LinkedHashMap<>();

    SuperTeamCommands(StandInServer server) {
        this.server = server;
        server.on(21, 5, this::create);
        server.on(21, 6, (session, header, body) -> changeMembers(session, header, body, KICK));
        server.on(21, 7, this::dismiss);
        server.on(21, 9, (session, header, body) -> changeMembers(session, header, body, INVITE));
        server.on(21, 13, this::leave);
        server.on(21, 20, this::rename);
        server.on(21, 21, (session, header, body) -> changeRole(session, header, body, CHANGE_OWNER));
        server.on(21, 23, (session, header, body) -> changeRole(session, header, body, ADD_MANAGER));
        server.on(21, 24, (session, header, body) -> changeRole(session, header, body, REMOVE_MANAGER));
        server.on(21, 25, this::syncMembers);
        server.on(21, 26, (session, header, body) -> muteMembers(session, header, body, true));
        server.on(21, 27, (session, header, body) -> muteMembers(session, header, body, false));
        server.on(21, 28, this::muteTeam);
        server.on(21, 31, this::setNotifyMute);
        server.on(21, 110, this::sync);
        server.on(21, 19, this::syncSessionAcks);
        server.on(21, 114, this::ackSession);
        server.on(21, 17, this::sendMessage);
        server.on(21, 130, this::queryTeam);
        server.on(21, 131, this::join);
        server.on(21, 32, this::queryMembers);
        server.on(21, 10, (session, header, body) -> ack(session, header, body, true));
        server.on(21, 30, (session, header, body) -> ack(session, header, body, false));
        server.on(21, 29, this::setAdmins);
    }

    private long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private synchronized void create(Session session, PushPacket header, Unpack body) {
        String id = body.popString();
        List<String> accounts = PackHelper.unpackStringList(body);
        String extension = body.popString();
        if (session.account == null) {
            session.reply(header, (short) 403, null);
            return;
        }
        if (id.isEmpty()) {
            id = String.valueOf(nextId++);
        } else if (teams.containsKey(id)) {
            session.reply(header, (short) 409, null);
            return;
        }
        long time = now();
        Team team = new Team();
        team.id = id;
        team.owner = session.account;
        team.extension = extension;
        team.updateTime = time;
        teams.put(id, team);
        add(team, session.account, OWNER, null, time);
        List<String> invited = new ArrayList<>();
        for (String account : accounts) {
            if (!account.equals(session.account)) {
                add(team, account, NORMAL, session.account, time);
                invited.add(account);
            }
        }
        if (!invited.isEmpty()) {
            notify(team, session.account, time, INVITE, invited, null, true, recipients(team, null));
        }
        session.reply(header, (short) 200, new PacketBuilder().put(teamInfo(team, session.account)));
    }

    /**
     * Invite or kick: the owner or a manager adds accounts as normal members, or removes members
     * other than the owner.
     */
    private synchronized void changeMembers(Session session, PushPacket header, Unpack body, int type) {
        Team team = teams.get(body.popString());
        List<String> accounts = PackHelper.unpackStringList(body);
        short code = check(team, session.account, true);
        if (code == 200 && accounts.isEmpty()) {
            code = 414;
        }
        for (String account : accounts) {
            if (code == 200 && type == KICK && (member(team, account) == null || account.equals(team.owner))) {
                code = 404;
            } else if (code == 200 && type == INVITE && member(team, account) != null) {
                code = 414;
            }
        }
        if (code != 200) {
            session.reply(header, code, null);
            return;
        }
        long time = now();
        for (String account : accounts) {
            if (type == INVITE) {
                add(team, account, NORMAL, session.account, time);
            } else {
                Member member = member(team, account);
                member.valid = false;
                member.time = time;
            }
        }
        team.updateTime = time;
        notify(team, session.account, time, type, accounts, null, type == INVITE, recipients(team, accounts));
        session.reply(header, (short) 200, null);
    }

    private synchronized void dismiss(Session session, PushPacket header, Unpack body) {
        String id = body.popString();
        Team team = teams.get(id);
        short code = check(team, session.account, false);
        if (code == 200 && !session.account.equals(team.owner)) {
            code = 403;
        }
        if (code != 200) {
            session.reply(header, code, null);
            return;
        }
        long time = now();
        Set<String> recipients = recipients(team, null);
        team.valid = false;
        team.updateTime = time;
        notify(team, session.account, time, DISMISS, new ArrayList<>(), null, false, recipients);
        session.reply(header, (short) 200, new PacketBuilder().put(id));
    }

    private synchronized void leave(Session session, PushPacket header, Unpack body) {
        Team team = teams.get(body.popString());
        short code = check(team, session.account, false);
        if (code == 200 && session.account.equals(team.owner)) {
            code = 403;
        }
        if (code != 200) {
            session.reply(header, code, null);
            return;
        }
        long time = now();
        Member member = member(team, session.account);
        member.valid = false;
        member.time = time;
        team.updateTime = time;
        List<String> leaving = new ArrayList<>();
        leaving.add(session.account);
        notify(team, session.account, time, LEAVE, leaving, null, false, recipients(team, leaving));
        session.reply(header, (short) 200, null);
    }

    private synchronized void rename(Session session, PushPacket header, Unpack body) {
        Team team = teams.get(body.popString());
        String name = body.popString();
        short code = check(team, session.account, true);
        if (code != 200) {
            session.reply(header, code, null);
            return;
        }
        team.name = name;
        team.updateTime = now();
        notify(team, session.account, team.updateTime, UPDATE, new ArrayList<>(), null, true, recipients(team, null));
        session.reply(header, (short) 200, null);
    }

    private synchronized void muteTeam(Session session, PushPacket header, Unpack body) {
        Team team = teams.get(body.popString());
        int mute = body.popInt();
        short code = check(team, session.account, true);
        if (code != 200) {
            session.reply(header, code, null);
            return;
        }
        team.mute = mute;
        team.updateTime = now();
        notify(team, session.account, team.updateTime, UPDATE, new ArrayList<>(), null, true, recipients(team, null));
        session.reply(header, (short) 200, null);
    }

    /**
     * Owner transfer (the old owner becomes a normal member) and adding or removing a manager:
     * only the owner may, on a member other than itself. Answers the member time tag.
     */
    private synchronized void changeRole(Session session, PushPacket header, Unpack body, int type) {
        Team team = teams.get(body.popString());
        String account = body.popString();
        short code = check(team, session.account, false);
        if (code == 200 && !session.account.equals(team.owner)) {
            code = 403;
        } else if (code == 200 && (member(team, account) == null || account.equals(session.account))) {
            code = 404;
        }
        if (code != 200) {
            session.reply(header, code, null);
            return;
        }
        long time = now();
        Member target = member(team, account);
        target.time = time;
        if (type == CHANGE_OWNER) {
            Member old = member(team, session.account);
            old.type = NORMAL;
            old.time = time;
            target.type = OWNER;
            team.owner = account;
        } else {
            target.type = type == ADD_MANAGER ? MANAGER : NORMAL;
        }
        team.updateTime = time;
        List<String> targets = new ArrayList<>();
        targets.add(account);
        notify(team, session.account, time, type, targets, null, false, recipients(team, null));
        session.reply(header, (short) 200, new PacketBuilder().put(time));
    }

    private synchronized void muteMembers(Session session, PushPacket header, Unpack body, boolean mute) {
        Team team = teams.get(body.popString());
        List<String> accounts = PackHelper.unpackStringList(body);
        short code = check(team, session.account, true);
        for (String account : accounts) {
            if (code == 200 && member(team, account) == null) {
                code = 404;
            }
        }
        if (code != 200) {
            session.reply(header, code, null);
            return;
        }
        long time = now();
        for (String account : accounts) {
            Member member = member(team, account);
            member.mute = mute;
            member.time = time;
        }
        notify(team, session.account, time, MUTE_MEMBER, accounts, mute, false, recipients(team, null));
        session.reply(header, (short) 200, null);
    }

    private synchronized void setNotifyMute(Session session, PushPacket header, Unpack body) {
        Team team = teams.get(body.popString());
        String account = body.popString();
        boolean mute = body.popInt() == 1;
        short code = check(team, session.account, false);
        if (code == 200 && !session.account.equals(account)) {
            code = 403;
        }
        if (code != 200) {
            session.reply(header, code, null);
            return;
        }
        Member member = member(team, account);
        member.notifyMute = mute;
        member.time = now();
        session.reply(header, (short) 200, new PacketBuilder().put(member.time));
    }

    /**
     * A message of a valid member, stored with a server id and the time, then pushed to the other
     * sessions of the valid members (the sender's other logins included).
     */
    private synchronized void sendMessage(Session session, PushPacket header, Unpack body) {
        ProtoPacket message = body.popProperty();
        Team team = teams.get(message.getString(1));
        short code = check(team, session.account, false);
        if (code != 200) {
            session.reply(header, code, null);
            return;
        }
        message.put(2, session.account);
        message.put(4, now());
        message.put(8, nextMessageId++);
        team.messages.add(message);
        Set<String> recipients = recipients(team, null);
        for (Session other : server.sessions) {
            if (other != session && other.account != null && recipients.contains(other.account)) {
                other.push(21, 101, new PacketBuilder().put(message));
            }
        }
        session.reply(header, (short) 200, null);
    }

    /**
     * The info of a team (dismissed ones too), to any logged-in account.
     */
    private synchronized void queryTeam(Session session, PushPacket header, Unpack body) {
        Team team = teams.get(body.popString());
        short code = session.account == null ? 403 : team == null ? 404 : (short) 200;
        session.reply(header, code, code != 200 ? null : new PacketBuilder().put(teamInfo(team, session.account)));
    }

    /**
     * Any account may join a valid team it is not in, as a normal member passed by the owner; the
     * other members are told, the joiner gets the team's info as the answer.
     */
    private synchronized void join(Session session, PushPacket header, Unpack body) {
        Team team = teams.get(body.popString());
        short code = session.account == null ? 403 : team == null || !team.valid ? 404
                : member(team, session.account) != null ? 414 : (short) 200;
        if (code != 200) {
            session.reply(header, code, null);
            return;
        }
        long time = now();
        add(team, session.account, NORMAL, team.owner, time);
        team.updateTime = time;
        List<String> joined = new ArrayList<>();
        joined.add(session.account);
        Set<String> others = recipients(team, null);
        others.remove(session.account);
        notify(team, team.owner, time, APPLY_PASS, joined, null, true, others);
        session.reply(header, (short) 200, new PacketBuilder().put(teamInfo(team, session.account)));
    }

    /**
     * For each account asked (tag 2 of each property; an empty body asks none), its member entry
     * in each valid team it shares with the asking account.
     */
    private synchronized void queryMembers(Session session, PushPacket header, Unpack body) {
        int count = body.available() > 0 ? body.popSize() : 0;
        List<ProtoPacket> found = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String account = body.popProperty().getString(2);
            for (Team team : teams.values()) {
                if (team.valid && member(team, session.account) != null && member(team, account) != null) {
                    found.add(memberInfo(team, member(team, account)));
                }
            }
        }
        PacketBuilder answer = new PacketBuilder();
        PackHelper.writeList(answer, found);
        session.reply(header, (short) 200, answer);
    }

    /**
     * The owner or a manager sets (10) or removes (30) the team's extension (tag 14) given in the
     * ack data; the other members are told, the sender applies its ack.
     */
    private synchronized void ack(Session session, PushPacket header, Unpack body, boolean set) {
        ProtoPacket fields = body.popProperty();
        Team team = teams.get(fields.getString(1));
        short code = check(team, session.account, true);
        if (code != 200) {
            session.reply(header, code, null);
            return;
        }
        if (fields.has(14)) {
            team.extension = set ? fields.getString(14) : "";
        }
        team.updateTime = now();
        Set<String> others = recipients(team, null);
        others.remove(session.account);
        notify(team, session.account, team.updateTime, UPDATE, new ArrayList<>(), null, true, others);
        session.reply(header, (short) 200, null);
    }

    /**
     * The owner makes members other than itself managers (admins) or normal members again, the
     * flag in the body; answers their member entries.
     */
    private synchronized void setAdmins(Session session, PushPacket header, Unpack body) {
        Team team = teams.get(body.popString());
        List<String> accounts = PackHelper.unpackStringList(body);
        boolean admin = body.popInt() == 1;
        short code = check(team, session.account, false);
        if (code == 200 && !session.account.equals(team.owner)) {
            code = 403;
        } else if (code == 200 && accounts.isEmpty()) {
            code = 414;
        }
        for (String account : accounts) {
            if (code == 200 && (member(team, account) == null || account.equals(team.owner))) {
                code = 404;
            }
        }
        if (code != 200) {
            session.reply(header, code, null);
            return;
        }
        long time = now();
        List<ProtoPacket> changed = new ArrayList<>();
        for (String account : accounts) {
            Member member = member(team, account);
            member.type = admin ? MANAGER : NORMAL;
            member.time = time;
            changed.add(memberInfo(team, member));
        }
        team.updateTime = time;
        notify(team, session.account, time, admin ? ADD_MANAGER : REMOVE_MANAGER, accounts, null, false, recipients(team, null));
        PacketBuilder answer = new PacketBuilder();
        PackHelper.writeList(answer, changed);
        session.reply(header, (short) 200, answer);
    }

    /**
     * Pushes the members changed after the time tag (all valid members for time tag 0, a whole
     * list), then answers the newest member time.
     */
    private synchronized void syncMembers(Session session, PushPacket header, Unpack body) {
        Team team = teams.get(body.popString());
        long timeTag = body.popLong();
        short code = check(team, session.account, false);
        if (code != 200) {
            session.reply(header, code, null);
            return;
        }
        boolean refresh = timeTag == 0;
        long newest = timeTag;
        List<ProtoPacket> changed = new ArrayList<>();
        for (Member member : team.members.values()) {
            newest = Math.max(newest, member.time);
            if (member.time > timeTag && (member.valid || !refresh)) {
                changed.add(memberInfo(team, member));
            }
        }
        PacketBuilder list = new PacketBuilder().put(team.id).put(newest).put(refresh);
        PackHelper.writeList(list, changed);
        session.push(21, 102, list);
        session.reply(header, (short) 200, new PacketBuilder().put(newest));
    }

    /**
     * 200 when the team is valid and the account a valid member (the owner or a manager when
     * managing is needed); else 404 or 403.
     */
    private short check(Team team, String account, boolean managing) {
        if (team == null || !team.valid) {
            return 404;
        }
        Member member = member(team, account);
        if (member == null) {
            return 403;
        }
        return managing && member.type == NORMAL ? 403 : (short) 200;
    }

    private static Member member(Team team, String account) {
        Member member = team.members.get(account);
        return member != null && member.valid ? member : null;
    }

    private static void add(Team team, String account, int type, String inviter, long time) {
        Member member = new Member();
        member.account = account;
        member.type = type;
        member.inviter = inviter;
        member.time = time;
        team.members.put(account, member);
    }

    /**
     * The valid members, and the given accounts (members just removed).
     */
    private static Set<String> recipients(Team team, Collection<String> also) {
        Set<String> accounts = new LinkedHashSet<>();
        for (Member member : team.members.values()) {
            if (member.valid) {
                accounts.add(member.account);
            }
        }
        if (also != null) {
            accounts.addAll(also);
        }
        return accounts;
    }

    private static int validCount(Team team) {
        int count = 0;
        for (Member member : team.members.values()) {
            count += member.valid ? 1 : 0;
        }
        return count;
    }

    private static ProtoPacket teamInfo(Team team, String account) {
        ProtoPacket info = new ProtoPacket();
        info.put(1, team.id);
        info.put(3, team.name);
        info.put(4, team.owner);
        info.put(8, team.valid ? 1 : 0);
        info.put(9, validCount(team));
        info.put(10, team.updateTime);
        info.put(12, team.mute);
        info.put(13, member(team, account) != null ? 1 : 0);
        info.put(14, team.extension);
        return info;
    }

    private static ProtoPacket memberInfo(Team team, Member member) {
        ProtoPacket info = new ProtoPacket();
        info.put(1, team.id);
        info.put(2, member.account);
        info.put(3, member.time);
        info.put(4, member.type);
        info.put(5, member.valid ? 1 : 0);
        info.put(6, member.mute ? 1 : 0);
        info.put(7, member.inviter);
        return info;
    }

    /**
     * Pushes a notification message of the team from the sender to the sessions of the accounts:
     * attachment {"id": type, "data": {"ids": [...], "mute": 0|1, "tinfo": {...}}}.
     */
    private void notify(Team team, String from, long time, int type, List<String> targets, Boolean mute,
                        boolean withInfo, Set<String> recipients) {
        StringBuilder data = new StringBuilder("{\"ids\":[");
        for (int i = 0; i < targets.size(); i++) {
            data.append(i > 0 ? "," : "").append(quote(targets.get(i)));
        }
        data.append("]");
        if (mute != null) {
            data.append(",\"mute\":").append(mute ? 1 : 0);
        }
        if (withInfo) {
            data.append(",\"tinfo\":{");
            ProtoPacket info = teamInfo(team, from);
            info.getValues().remove(13);
            boolean first = true;
            for (Map.Entry<Integer, String> entry : info.getValues().entrySet()) {
                data.append(first ? "" : ",").append(quote(String.valueOf(entry.getKey()))).append(":").append(quote(entry.getValue()));
                first = false;
            }
            data.append("}");
        }
        data.append("}");
        ProtoPacket message = new ProtoPacket();
        message.put(1, team.id);
        message.put(2, from);
        message.put(3, 5);
        message.put(4, time);
        message.put(5, "n" + team.id + "-" + time);
        message.put(7, "{\"id\":" + type + ",\"data\":" + data + "}");
        message.put(8, time);
        for (Session other : server.sessions) {
            if (other.account != null && recipients.contains(other.account)) {
                other.push(21, 101, new PacketBuilder().put(message));
            }
        }
    }

    /**
     * The login sync: for each time tag sent (tag -> time), pushes what changed after it (from 0,
     * a super team sync lists the whole set of valid teams and memberships); then answers the
     * time tag the sync reached.
     */
    private synchronized void sync(Session session, PushPacket header, Unpack body) {
        ProtoPacket tags = body.popProperty();
        if (session.account == null) {
            session.reply(header, (short) 403, null);
            return;
        }
        long time = now();
        if (tags.has(SYNC_SUPER_TEAM)) {
            long tag = tags.getLong(SYNC_SUPER_TEAM);
            List<ProtoPacket> changed = new ArrayList<>();
            for (Team team : teams.values()) {
                Member member = team.members.get(session.account);
                if (member != null && team.updateTime > tag && (tag > 0 || team.valid && member.valid)) {
                    changed.add(teamInfo(team, session.account));
                }
            }
            PacketBuilder list = new PacketBuilder().put(time).put(tag == 0);
            PackHelper.writeList(list, changed);
            session.push(21, 111, list);
        }
        if (tags.has(SYNC_MY_MEMBER)) {
            long tag = tags.getLong(SYNC_MY_MEMBER);
            List<ProtoPacket> changed = new ArrayList<>();
            for (Team team : teams.values()) {
                Member member = team.members.get(session.account);
                if (member != null && member.time > tag && (tag > 0 || member.valid)) {
                    changed.add(memberInfo(team, member));
                }
            }
            PacketBuilder list = new PacketBuilder().put(time);
            PackHelper.writeList(list, changed);
            session.push(21, 112, list);
        }
        if (tags.has(SYNC_SESSION_ACK)) {
            Map<String, long[]> changed = acksAfter(session.account, tags.getLong(SYNC_SESSION_ACK));
            PacketBuilder event = new PacketBuilder().put(time).putSize(changed.size());
            for (Map.Entry<String, long[]> ack : changed.entrySet()) {
                event.put(ack.getKey()).put(ack.getValue()[0]);
            }
            session.push(21, 113, event);
        }
        session.reply(header, (short) 200, new PacketBuilder().put(time));
    }

    /**
     * Answers the read acks stored after the first id sent (all of them without one), a property
     * each: 2 session id, 3 time read up to.
     */
    private synchronized void syncSessionAcks(Session session, PushPacket header, Unpack body) {
        List<Long> ids = PackHelper.unpackLongList(body);
        if (session.account == null) {
            session.reply(header, (short) 403, null);
            return;
        }
        List<ProtoPacket> packets = new ArrayList<>();
        for (Map.Entry<String, long[]> ack : acksAfter(session.account, ids.isEmpty() ? 0 : ids.get(0)).entrySet()) {
            ProtoPacket packet = new ProtoPacket();
            packet.put(2, ack.getKey());
            packet.put(3, ack.getValue()[0]);
            packets.add(packet);
        }
        PacketBuilder answer = new PacketBuilder();
        PackHelper.writeList(answer, packets);
        session.reply(header, (short) 200, answer);
    }

    /**
     * A member marks the team's session read up to a time; a later time replaces the stored one.
     * The account's other logins are told.
     */
    private synchronized void ackSession(Session session, PushPacket header, Unpack body) {
        String sessionId = body.popString();
        long time = body.popLong();
        short code = check(teams.get(sessionId), session.account, false);
        if (code != 200) {
            session.reply(header, code, null);
            return;
        }
        Map<String, long[]> mine = acks.computeIfAbsent(session.account, account -> new LinkedHashMap<>());
        long[] stored = mine.get(sessionId);
        if (stored == null || stored[0] < time) {
            mine.put(sessionId, new long[]{time, now()});
        }
        for (Session other : server.sessions) {
            if (other != session && session.account.equals(other.account)) {
                other.push(21, 115, new PacketBuilder().put(sessionId).put(time));
            }
        }
        session.reply(header, (short) 200, null);
    }

    private Map<String, long[]> acksAfter(String account, long tag) {
        Map<String, long[]> changed = new LinkedHashMap<>();
        for (Map.Entry<String, long[]> ack : acks.getOrDefault(account, new LinkedHashMap<>()).entrySet()) {
            if (ack.getValue()[1] > tag) {
                changed.put(ack.getKey(), ack.getValue());
            }
        }
        return changed;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
