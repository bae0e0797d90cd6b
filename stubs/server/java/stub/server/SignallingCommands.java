package stub.server;

import static com.netease.nimlib.avsignalling.parser.ChannelParser.ACCOUNT;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.CHANNEL_ID;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.CREATE_TIME;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.CREATOR;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.CUSTOM_INFO;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.EVENT_CUSTOM_INFO;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.EVENT_TYPE;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.EXTENSION;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.FROM_ACCOUNT;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.JOIN_CUSTOM_INFO;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.KEEP_ONLINE_TIME;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.MEMBERS;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.OFFLINE_ENABLED;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.REQUEST_ID;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.STATE;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.TIME;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.TYPE;
import static com.netease.nimlib.avsignalling.parser.ChannelParser.UID;
import static com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent.ACCEPT;
import static com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent.CANCEL_INVITE;
import static com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent.CLOSE;
import static com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent.CONTROL;
import static com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent.INVITE;
import static com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent.JOIN;
import static com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent.LEAVE;
import static com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent.REJECT;

import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN SERVER: signalling (service 15), under the tags of the library's ChannelParser. It keeps
 * the channels (ids it assigns), their members and the open invites. Notifications go to the IM
 * sessions (those logged in with 1/3) of the accounts they concern as push 12; an account with no
 * session keeps them when the sender allowed it, and gets them (push 13) with its channels (push 14)
 * at its next IM login. Joins and leaves also push the channel with its members (11) to the other
 * members; an invite accepted or rejected is pushed (18) to the other sessions of the account.
 * Invite answers: 200 delivered, 10201 the invited account is offline and the invite is kept for
 * it, 10202 it is offline and the invite is not kept. Unknown channel or invite: 404.
 */
class SignallingCommands {

    private final StandInServer server;

    private final Map<String, Channel> channels = new LinkedHashMap<>();

    /**
     * Open invites by channel id, invite id and invited account; each is the invite notification.
     */
    private final Map<String, ProtoPacket> invites = new LinkedHashMap<>();

    private final Map<String, List<ProtoPacket>> offline = new LinkedHashMap<>();

    private final Set<Session> imSessions = ConcurrentHashMap.newKeySet();

    private long lastChannelId;

    private static class Channel {
        final ProtoPacket info = new ProtoPacket();
        final Map<String, JSONObject> members = new LinkedHashMap<>();
    }

    private interface Handler {
        void handle(Session session, PushPacket header, ProtoPacket request) throws Exception;
    }

    SignallingCommands(StandInServer server) {
        this.server = server;
        // Wraps the IM login registered before, to know the IM sessions and deliver what was kept.
        final StandInServer.Command[] login = new StandInServer.Command[1];
        login[0] = server.on(1, 3, (session, header, body) -> {
            login[0].handle(session, header, body);
            if (session.account != null) {
                onImLogin(session);
            }
        });
        on(1, this::create);
        on(2, this::join);
        on(3, this::close);
        on(4, (session, header, request) -> {
            Channel channel = channels.get(request.getString(CHANNEL_ID));
            session.reply(header, channel == null ? (short) 404 : (short) 200, channel == null ? null : new PacketBuilder().put(full(channel)));
        });
        on(5, this::leave);
        on(6, this::invite);
        on(7, this::cancelInvite);
        on(8, (session, header, request) -> answerInvite(session, header, request, REJECT, false));
        on(9, (session, header, request) -> answerInvite(session, header, request, ACCEPT, false));
        on(10, this::control);
        on(16, this::callEx);
        on(17, (session, header, request) -> answerInvite(session, header, request, ACCEPT, true));
    }

    /**
     * Runs the command's handler on the request's property map, one command at a time.
     */
    private void on(int commandId, Handler handler) {
        server.on(15, commandId, (session, header, body) -> {
            ProtoPacket request = PackHelper.unpackProperty(body);
            synchronized (this) {
                handler.handle(session, header, request);
            }
        });
    }

    private synchronized void onImLogin(Session session) {
        imSessions.add(session);
        List<ProtoPacket> kept = offline.remove(session.account);
        if (kept != null) {
            PacketBuilder body = new PacketBuilder();
            PackHelper.writeList(body, kept);
            session.push(15, 13, body);
        }
        List<ProtoPacket> joined = new ArrayList<>();
        for (Channel channel : channels.values()) {
            if (channel.members.containsKey(session.account)) {
                joined.add(full(channel));
            }
        }
        if (!joined.isEmpty()) {
            PacketBuilder body = new PacketBuilder();
            PackHelper.writeList(body, joined);
            session.push(15, 14, body);
        }
    }

    private void create(Session session, PushPacket header, ProtoPacket request) {
        if (!request.has(TYPE)) {
            session.reply(header, (short) 414, null);
            return;
        }
        session.reply(header, (short) 200, new PacketBuilder().put(createChannel(session, request).info));
    }

    private Channel createChannel(Session session, ProtoPacket request) {
        Channel channel = new Channel();
        channel.info.put(CHANNEL_ID, String.valueOf(++lastChannelId));
        for (int tag : new int[]{TYPE, CUSTOM_INFO, EXTENSION}) {
            channel.info.put(tag, request.getString(tag));
        }
        channel.info.put(CREATOR, session.account);
        channel.info.put(CREATE_TIME, System.currentTimeMillis());
        channels.put(channel.info.getString(CHANNEL_ID), channel);
        return channel;
    }

    private void join(Session session, PushPacket header, ProtoPacket request) throws Exception {
        Channel channel = channels.get(request.getString(CHANNEL_ID));
        if (channel == null) {
            session.reply(header, (short) 404, null);
            return;
        }
        addMember(session, channel, request);
        session.reply(header, (short) 200, new PacketBuilder().put(full(channel)));
    }

    /**
     * Adds the account as a member and tells the other members.
     */
    private void addMember(Session session, Channel channel, ProtoPacket request) throws Exception {
        long now = System.currentTimeMillis();
        JSONObject member = new JSONObject();
        member.put("accid", session.account);
        member.put("uid", request.getLong(UID));
        member.put("joinTime", now);
        member.put("expireTime", request.has(KEEP_ONLINE_TIME) ? now + request.getLong(KEEP_ONLINE_TIME) * 1000 : 0);
        member.put("customInfo", request.getString(JOIN_CUSTOM_INFO));
        channel.members.put(session.account, member);
        tellMembers(session, channel, JOIN, request);
    }

    private void leave(Session session, PushPacket header, ProtoPacket request) {
        Channel channel = channels.get(request.getString(CHANNEL_ID));
        if (channel == null || channel.members.remove(session.account) == null) {
            session.reply(header, (short) 404, null);
            return;
        }
        tellMembers(session, channel, LEAVE, request);
        session.reply(header, (short) 200, null);
    }

    private void close(Session session, PushPacket header, ProtoPacket request) {
        Channel channel = channels.remove(request.getString(CHANNEL_ID));
        if (channel == null) {
            session.reply(header, (short) 404, null);
            return;
        }
        invites.keySet().removeIf(key -> key.startsWith(request.getString(CHANNEL_ID) + "/"));
        tellMembers(session, channel, CLOSE, request);
        session.reply(header, (short) 200, null);
    }

    /**
     * Notifies the other members of a join, leave or close; a join or leave also pushes the
     * channel with its members.
     */
    private void tellMembers(Session session, Channel channel, int type, ProtoPacket request) {
        ProtoPacket event = event(channel.info, type, session.account, null, null, request.getString(EVENT_CUSTOM_INFO));
        for (String account : channel.members.keySet()) {
            if (account.equals(session.account)) {
                continue;
            }
            notify(account, event, request.getInt(OFFLINE_ENABLED) == 1);
            if (type != CLOSE) {
                for (Session other : imSessions(account)) {
                    other.push(15, 11, new PacketBuilder().put(full(channel)));
                }
            }
        }
    }

    private void invite(Session session, PushPacket header, ProtoPacket request) {
        Channel channel = channels.get(request.getString(CHANNEL_ID));
        if (channel == null || request.getString(ACCOUNT) == null) {
            session.reply(header, channel == null ? (short) 404 : (short) 414, null);
            return;
        }
        session.reply(header, inviteCode(sendInvite(session, channel, request), request), null);
    }

    /**
     * Keeps the invite and notifies the invited account; true when it was online.
     */
    private boolean sendInvite(Session session, Channel channel, ProtoPacket request) {
        String invitee = request.getString(ACCOUNT);
        ProtoPacket invite = event(channel.info, INVITE, session.account, invitee, request.getString(REQUEST_ID), request.getString(EVENT_CUSTOM_INFO));
        invites.put(inviteKey(channel.info.getString(CHANNEL_ID), request.getString(REQUEST_ID), invitee), invite);
        return notify(invitee, invite, request.getInt(OFFLINE_ENABLED) == 1);
    }

    private static short inviteCode(boolean online, ProtoPacket request) {
        return online ? 200 : request.getInt(OFFLINE_ENABLED) == 1 ? (short) 10201 : (short) 10202;
    }

    private void cancelInvite(Session session, PushPacket header, ProtoPacket request) {
        String invitee = request.getString(ACCOUNT);
        String key = inviteKey(request.getString(CHANNEL_ID), request.getString(REQUEST_ID), invitee);
        ProtoPacket invite = invites.get(key);
        if (invite == null || !invite.getString(FROM_ACCOUNT).equals(session.account)) {
            session.reply(header, (short) 404, null);
            return;
        }
        invites.remove(key);
        notify(invitee, event(invite, CANCEL_INVITE, session.account, invitee, request.getString(REQUEST_ID),
                request.getString(EVENT_CUSTOM_INFO)), request.getInt(OFFLINE_ENABLED) == 1);
        session.reply(header, (short) 200, null);
    }

    /**
     * Reject (8), accept (9) or accept and join (17) an invite to this account: the inviter is
     * notified, and the other sessions of this account get the answer.
     */
    private void answerInvite(Session session, PushPacket header, ProtoPacket request, int type, boolean join) throws Exception {
        String inviter = request.getString(ACCOUNT);
        String key = inviteKey(request.getString(CHANNEL_ID), request.getString(REQUEST_ID), session.account);
        ProtoPacket invite = invites.get(key);
        Channel channel = channels.get(request.getString(CHANNEL_ID));
        if (invite == null || !invite.getString(FROM_ACCOUNT).equals(inviter) || (join && channel == null)) {
            session.reply(header, (short) 404, null);
            return;
        }
        invites.remove(key);
        ProtoPacket answer = event(invite, type, session.account, inviter, request.getString(REQUEST_ID), request.getString(EVENT_CUSTOM_INFO));
        boolean online = notify(inviter, answer, request.getInt(OFFLINE_ENABLED) == 1);
        for (Session other : imSessions(session.account)) {
            if (other != session) {
                other.push(15, 18, new PacketBuilder().put(answer));
            }
        }
        if (!join) {
            session.reply(header, (short) 200, null);
            return;
        }
        addMember(session, channel, request);
        ProtoPacket reply = full(channel);
        reply.put(STATE, online ? 1 : 0);
        session.reply(header, (short) 200, new PacketBuilder().put(reply));
    }

    private void control(Session session, PushPacket header, ProtoPacket request) {
        Channel channel = channels.get(request.getString(CHANNEL_ID));
        if (channel == null) {
            session.reply(header, (short) 404, null);
            return;
        }
        String to = request.getString(ACCOUNT);
        ProtoPacket event = event(channel.info, CONTROL, session.account, to, null, request.getString(EVENT_CUSTOM_INFO));
        if (to != null && !to.isEmpty()) {
            notify(to, event, false);
        } else {
            for (String account : channel.members.keySet()) {
                if (!account.equals(session.account)) {
                    notify(account, event, false);
                }
            }
        }
        session.reply(header, (short) 200, null);
    }

    /**
     * Creates a channel, joins it and invites the account, in one command.
     */
    private void callEx(Session session, PushPacket header, ProtoPacket request) throws Exception {
        if (!request.has(TYPE) || request.getString(ACCOUNT) == null) {
            session.reply(header, (short) 414, null);
            return;
        }
        Channel channel = createChannel(session, request);
        addMember(session, channel, request);
        boolean online = sendInvite(session, channel, request);
        ProtoPacket reply = full(channel);
        reply.put(STATE, online ? 1 : 0);
        session.reply(header, (short) 200, new PacketBuilder().put(reply));
    }

    /**
     * Pushes a notification to the account's IM sessions, or keeps it when it has none and the
     * sender allowed it; true when the account had a session.
     */
    private boolean notify(String account, ProtoPacket event, boolean offlineEnabled) {
        List<Session> sessions = imSessions(account);
        for (Session session : sessions) {
            session.push(15, 12, new PacketBuilder().put(event));
        }
        if (sessions.isEmpty() && offlineEnabled) {
            offline.computeIfAbsent(account, a -> new ArrayList<>()).add(event);
        }
        return !sessions.isEmpty();
    }

    private List<Session> imSessions(String account) {
        imSessions.retainAll(server.sessions);
        List<Session> found = new ArrayList<>();
        for (Session session : imSessions) {
            if (account != null && account.equals(session.account)) {
                found.add(session);
            }
        }
        return found;
    }

    private static ProtoPacket event(ProtoPacket channel, int type, String from, String to, String requestId, String customInfo) {
        ProtoPacket event = new ProtoPacket();
        for (int tag : new int[]{CHANNEL_ID, TYPE, CUSTOM_INFO, EXTENSION, CREATOR, CREATE_TIME}) {
            event.put(tag, channel.getString(tag));
        }
        event.put(EVENT_TYPE, type);
        event.put(FROM_ACCOUNT, from);
        event.put(ACCOUNT, to);
        event.put(REQUEST_ID, requestId);
        event.put(EVENT_CUSTOM_INFO, customInfo);
        event.put(TIME, System.currentTimeMillis());
        return event;
    }

    /**
     * The channel with its members.
     */
    private static ProtoPacket full(Channel channel) {
        ProtoPacket packet = new ProtoPacket();
        packet.getValues().putAll(channel.info.getValues());
        packet.put(MEMBERS, new JSONArray(channel.members.values()).toString());
        return packet;
    }

    private static String inviteKey(String channelId, String requestId, String invitee) {
        return channelId + "/" + requestId + "/" + invitee;
    }
}
