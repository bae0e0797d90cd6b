package stub.server;

import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN SERVER: what a QChat login syncs and the account's push settings. The login sync (24/19)
 * carries a time tag per item, under the command id of the notify that answers it: the stored
 * do-not-disturb config when it changed after tag 30 (pushed as 24/30: the config, then its time)
 * and the notifications to the account after tag 24 that it has not marked read (pushed as 24/24);
 * the answer is the time the sync reached. The do-not-disturb config (24/29) is stored per account
 * and pushed as 24/30 to the account's other logins; the push token (24/20, token at tag 20, VoIP
 * token at 21) is kept per account.
 */
public class QChatSyncCommands {

    private final StandInServer server;

    private final Map<String, ProtoPacket> dndConfigs = new ConcurrentHashMap<>();

    private final Map<String, Long> dndTimes = new ConcurrentHashMap<>();

    private final Map<String, ProtoPacket> pushTokens = new ConcurrentHashMap<>();

    QChatSyncCommands(StandInServer server) {
        this.server = server;
        server.on(24, 19, this::sync);
        server.on(24, 29, this::updateDndConfig);
        server.on(24, 20, (session, header, body) -> {
            if (session.account == null) {
                session.reply(header, (short) 403, null);
                return;
            }
            pushTokens.put(session.account, PackHelper.unpackProperty(body));
            session.reply(header, (short) 200, null);
        });
    }

    /**
     * The push token the account's last login sent; null for none.
     */
    public String getPushToken(String account) {
        ProtoPacket token = pushTokens.get(account);
        return token == null ? null : token.getString(20);
    }

    private void sync(Session session, PushPacket header, Unpack body) {
        String account = session.account;
        if (account == null) {
            session.reply(header, (short) 403, null);
            return;
        }
        ProtoPacket tags = PackHelper.unpackProperty(body);
        long reached = System.currentTimeMillis();
        Long dndTime = dndTimes.get(account);
        if (dndTime != null && dndTime > tags.getLong(30)) {
            session.push(24, 30, new PacketBuilder().put(dndConfigs.get(account)).put((long) dndTime));
        }
        List<ProtoPacket> unread = server.messages.unreadNotifications(account, tags.getLong(24));
        if (!unread.isEmpty()) {
            PacketBuilder notifications = new PacketBuilder();
            PackHelper.writeList(notifications, unread);
            session.push(24, 24, notifications);
            reached = Math.max(reached, unread.get(unread.size() - 1).getLong(7));
        }
        session.reply(header, (short) 200, new PacketBuilder().put(reached));
    }

    private void updateDndConfig(Session session, PushPacket header, Unpack body) {
        String account = session.account;
        if (account == null) {
            session.reply(header, (short) 403, null);
            return;
        }
        ProtoPacket config = PackHelper.unpackProperty(body);
        long time = Math.max(System.currentTimeMillis(), dndTimes.getOrDefault(account, 0L) + 1);
        dndConfigs.put(account, config);
        dndTimes.put(account, time);
        session.reply(header, (short) 200, null);
        for (Session other : server.sessions) {
            if (other != session && account.equals(other.account)) {
                other.push(24, 30, new PacketBuilder().put(config).put(time));
            }
        }
    }
}
