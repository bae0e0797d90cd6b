package stub.server;

import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN SERVER, not part of the library: a plain-Java replacement for the chat server, for the
 * example and the tests. It listens on loopback, speaks the library's own packet format (a length,
 * the header, the body, as biz.connection.BaseConnection writes them) and answers each command from
 * what the clients sent and what it stored. Each area registers its commands from its own class.
 * Ids of its own (no first-commit class names them): 25/17 a QChat event (type, data), 25/18 the
 * logged-in member's state (timestamp, member property: tag 1 offline 1/0), pushed by pushEvent
 * and pushMemberUpdate.
 *
 * Run: mvn -q test-compile exec:java (see README); arguments: [port] [appKey] [account:token ...].
 */
public class StandInServer {

    /**
     * Handles one command packet of a session.
     */
    public interface Command {
        void handle(Session session, PushPacket header, Unpack body) throws Exception;
    }

    final String appKey;

    /**
     * Accounts with a fixed token; an account not listed logs in with any non-empty token.
     */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();

    final List<Session> sessions = new CopyOnWriteArrayList<>();

    private final Map<Integer, Command> commands = new ConcurrentHashMap<>();

    /**
     * QChat servers, members, invites and subscriptions; other areas read its stores.
     */
    public final QChatServerCommands servers = new QChatServerCommands(this);

    private final ServerSocket socket;

    /**
     * The file server of attachments, on a port of its own (the next one, or any free one for 0).
     */
    public final FileServer files;

    public final QChatRoleCommands roles = new QChatRoleCommands(this);

    public final QChatRtcCommands rtc = new QChatRtcCommands(this);

    /**
     * Channels, categories, their lists, subscriptions and push configs.
     */
    public final QChatChannelCommands channels = new QChatChannelCommands(this);
    /**
     * Channel messages and system notifications.
     */
    public final QChatMessageCommands messages;

    /**
     * The login sync, the do-not-disturb config and the push token of QChat accounts.
     */
    public final QChatSyncCommands sync;

    public StandInServer(int port, String appKey) throws IOException {
        this.appKey = appKey;
        this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new QChatAuthCommands(this);
        new MixPushCommands(this);
        messages = new QChatMessageCommands(this);
        sync = new QChatSyncCommands(this);
        new SignallingCommands(this);
        new SuperTeamCommands(this);
        files = new FileServer(this, port == 0 ? 0 : port + 1);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9092;
        StandInServer server = new StandInServer(port, args.length > 1 ? args[1] : "stand-in-app");
        for (int i = 2; i < args.length; i++) {
            String[] pair = args[i].split(":", 2);
            server.tokens.put(pair[0], pair[1]);
        }
        System.out.println("stand-in server on " + server.getAddress() + ", files on " + server.files.getBaseUrl());
        server.serve();
    }

    /**
     * The address the library is pointed at, "host:port".
     */
    public String getAddress() {
        return socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort();
    }

    /**
     * Registers the command of the ids; returns the one it replaces, null for none.
     */
    public Command on(int serviceId, int commandId, Command command) {
        return commands.put(serviceId << 8 | commandId, command);
    }

    /**
     * Accepts connections on a thread of its own.
     */
    public StandInServer start() {
        Thread thread = new Thread(this::serve, "stand-in-accept");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    private void serve() {
        while (!socket.isClosed()) {
            try {
                final Session session = new Session(this, socket.accept());
                sessions.add(session);
                Thread reader = new Thread(() -> read(session), "stand-in-session");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Session session) {
        try {
            DataInputStream input = new DataInputStream(session.socket.getInputStream());
            while (true) {
                byte[] frame = new byte[input.readInt()];
                input.readFully(frame);
                Unpack body = new Unpack(ByteBuffer.wrap(frame));
                PushPacket header = new PushPacket();
                header.readFrom(body);
                Command command = commands.get((header.getServiceId() & 0xff) << 8 | (header.getCommandId() & 0xff));
                if (command == null) {
                    session.reply(header, (short) 404, null);
                } else {
                    try {
                        command.handle(session, header, body);
                    } catch (RuntimeException e) {
                        session.reply(header, (short) 500, null);
                    }
                }
            }
        } catch (Exception e) {
            // the client went away
        } finally {
            sessions.remove(session);
            session.close();
        }
    }

    /**
     * Pushes a packet to every session the account is logged in on.
     */
    public void push(String account, int serviceId, int commandId, PacketBuilder body) {
        for (Session session : sessions) {
            if (account.equals(session.account)) {
                session.push(serviceId, commandId, body);
            }
        }
    }

    /**
     * Closes every connection the account is logged in on, as a broken link would.
     */
    public void drop(String account) {
        for (Session session : sessions) {
            if (account.equals(session.account)) {
                session.close();
            }
        }
    }

    /**
     * Pushes an event (25/17) to every session the account is logged in on.
     */
    public void pushEvent(String account, int type, String data) {
        push(account, 25, 17, new PacketBuilder().put(type).put(data));
    }

    /**
     * Pushes the account's member state (25/18) to every session it is logged in on.
     */
    public void pushMemberUpdate(String account, long timestamp, boolean offline) {
        ProtoPacket member = new ProtoPacket();
        member.put(1, offline ? 1 : 0);
        push(account, 25, 18, new PacketBuilder().put(timestamp).put(member));
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
        for (Session session : sessions) {
            session.close();
        }
        files.stop();
    }
}
