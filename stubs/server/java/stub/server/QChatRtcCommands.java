package stub.server;

import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * STAND-IN SERVER: the rooms of RTC channels (25/1 to 25/4). 25/1 gives the account a new token
 * (kept in tokens) and its uid; 25/2 stores a room's limit and audio/video flags; 25/3 answers the
 * limit, the room name ("serverId-channelId") and its creator (who first set it up or joined);
 * 25/4 lists the accounts in the room. Joining happens at the media server, which join() stands in
 * for.
 */
public class QChatRtcCommands {

    /** Tokens handed out: token -> account. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();

    private final Map<String, Long> uids = new ConcurrentHashMap<>();

    /** Rooms by "serverId-channelId": 1 limit, 2 name, 3 creator, 4 audio, 5 video. */
    private final Map<String, ProtoPacket> rooms = new ConcurrentHashMap<>();

    private final Map<String, Set<String>> online = new ConcurrentHashMap<>();

    QChatRtcCommands(StandInServer server) {
        server.on(25, 1, this::token);
        server.on(25, 2, this::update);
        server.on(25, 3, (session, header, body) -> {
            ProtoPacket room = rooms.get(key(PackHelper.unpackProperty(body)));
            session.reply(header, room == null ? (short) 404 : (short) 200, room == null ? null : new PacketBuilder().put(room));
        });
        server.on(25, 4, (session, header, body) -> {
            List<ProtoPacket> members = new ArrayList<>();
            for (String accid : online.getOrDefault(key(PackHelper.unpackProperty(body)), Set.of())) {
                ProtoPacket member = new ProtoPacket();
                member.put(3, accid);
                members.add(member);
            }
            PacketBuilder reply = new PacketBuilder();
            PackHelper.writeList(reply, members);
            session.reply(header, (short) 200, reply);
        });
    }

    private static String key(ProtoPacket sent) {
        return sent.getLong(1) + "-" + sent.getLong(2);
    }

    private ProtoPacket room(String key, String creator) {
        return rooms.computeIfAbsent(key, k -> {
            ProtoPacket room = new ProtoPacket();
            room.put(2, k);
            room.put(3, creator);
            return room;
        });
    }

    private void token(Session session, PushPacket header, Unpack body) {
        PackHelper.unpackProperty(body);
        String token = UUID.randomUUID().toString();
        tokens.put(token, session.account);
        ProtoPacket reply = new ProtoPacket();
        reply.put(1, token);
        reply.put(2, uids.computeIfAbsent(session.account, a -> (long) uids.size() + 1));
        session.reply(header, (short) 200, new PacketBuilder().put(reply));
    }

    private void update(Session session, PushPacket header, Unpack body) {
        ProtoPacket sent = PackHelper.unpackProperty(body);
        ProtoPacket room = room(key(sent), session.account);
        for (int tag : new int[]{3, 4, 5}) {
            if (sent.has(tag)) {
                room.put(tag == 3 ? 1 : tag, sent.getString(tag));
            }
        }
        session.reply(header, (short) 200, null);
    }

    /**
     * The media server's side: the account joins the room of the channel.
     */
    public void join(long serverId, long channelId, String accid) {
        String key = serverId + "-" + channelId;
        room(key, accid);
        online.computeIfAbsent(key, k -> new CopyOnWriteArraySet<>()).add(accid);
    }
}
