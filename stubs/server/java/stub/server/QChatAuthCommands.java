package stub.server;

import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * STAND-IN SERVER: links and logins. Heartbeats of both links, the IM login (1/3), the QChat link
 * address over the IM link, QChat login (24/2, checking the app key and token), logout (24/4) and
 * kicking the account's other clients (24/9, which get the kicked-out push 24/5). A QChat login or
 * logout is pushed to the account's other logins as 24/8: the type (MULTI_SPOT_LOGIN or
 * MULTI_SPOT_LOGOUT), then the client that logged in or out.
 */
class QChatAuthCommands {

    static final int MULTI_SPOT_LOGIN = 1, MULTI_SPOT_LOGOUT = 2;

    private final StandInServer server;

    QChatAuthCommands(StandInServer server) {
        this.server = server;
        server.on(1, 2, (session, header, body) -> session.reply(header, (short) 200, null));
        server.on(24, 1, (session, header, body) -> session.reply(header, (short) 200, null));
        server.on(1, 30, (session, header, body) -> {
            PacketBuilder reply = new PacketBuilder();
            PackHelper.writeList(reply, Collections.singletonList(server.getAddress()));
            session.reply(header, (short) 200, reply);
        });
        server.on(1, 3, (session, header, body) -> {
            ProtoPacket login = PackHelper.unpackProperty(body);
            if (!checkToken(login.getString(2), login.getString(4))) {
                session.reply(header, (short) 302, null);
                return;
            }
            session.account = login.getString(2);
            session.client = login;
            session.reply(header, (short) 200, null);
        });
        server.on(24, 2, this::login);
        server.on(24, 4, (session, header, body) -> {
            if (session.account != null) {
                tellOtherLogins(session, MULTI_SPOT_LOGOUT);
            }
            session.account = null;
            session.reply(header, (short) 200, null);
        });
        server.on(24, 9, this::kickOtherClients);
    }

    private void login(Session session, PushPacket header, Unpack body) {
        ProtoPacket login = PackHelper.unpackProperty(body);
        String account = login.getString(2);
        if (!server.appKey.equals(login.getString(1))) {
            session.reply(header, (short) 403, null);
            return;
        }
        if (!checkToken(account, login.getString(4))) {
            session.reply(header, (short) 302, null);
            return;
        }
        ProtoPacket client = new ProtoPacket();
        for (int tag : new int[]{6, 8, 12, 13, 30}) {
            if (login.has(tag)) {
                client.put(tag, login.getString(tag));
            }
        }
        client.put(102, session.socket.getInetAddress().getHostAddress() + ":" + session.socket.getPort());
        client.put(103, session.socket.getInetAddress().getHostAddress());
        client.put(104, String.valueOf(session.socket.getPort()));
        client.put(105, System.currentTimeMillis());
        session.client = client;
        session.account = account;
        List<ProtoPacket> others = new ArrayList<>();
        for (Session other : server.sessions) {
            if (other != session && account.equals(other.account)) {
                others.add(other.client);
            }
        }
        tellOtherLogins(session, MULTI_SPOT_LOGIN);
        PacketBuilder reply = new PacketBuilder().put(client);
        PackHelper.writeList(reply, others);
        session.reply(header, (short) 200, reply);
    }

    /**
     * Pushes 24/8 (the type, then the session's client) to the account's other logins.
     */
    private void tellOtherLogins(Session session, int type) {
        for (Session other : server.sessions) {
            if (other != session && session.account.equals(other.account)) {
                other.push(24, 8, new PacketBuilder().put(type).put(session.client));
            }
        }
    }

    /**
     * An account listed with a token needs that token; any other account any non-empty token.
     */
    private boolean checkToken(String account, String token) {
        String expected = server.tokens.get(account);
        return account != null && !account.isEmpty() && token != null && !token.isEmpty()
                && (expected == null || expected.equals(token));
    }

    private void kickOtherClients(Session session, PushPacket header, Unpack body) {
        List<String> deviceIds = PackHelper.unpackStringList(body);
        List<String> kicked = new ArrayList<>();
        for (Session other : server.sessions) {
            if (other != session && session.account != null && session.account.equals(other.account)
                    && deviceIds.contains(other.getDeviceId())) {
                ProtoPacket notice = new ProtoPacket();
                notice.put(1, 1);
                notice.put(2, 1);
                notice.put(3, session.account);
                other.push(24, 5, new PacketBuilder().put(notice));
                other.account = null;
                kicked.add(other.getDeviceId());
            }
        }
        PacketBuilder reply = new PacketBuilder();
        PackHelper.writeList(reply, kicked);
        session.reply(header, (short) 200, reply);
    }
}
