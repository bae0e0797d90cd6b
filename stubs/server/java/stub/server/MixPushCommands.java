package stub.server;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN SERVER: the mix push token commit (1/7, a property map with the token at tag 24, its
 * push type at 26 and the vendor's name at 27). The token is stored per logged-in account; an
 * empty token removes it.
 */
class MixPushCommands {

    private final Map<String, ProtoPacket> pushTokens = new ConcurrentHashMap<>();

    MixPushCommands(StandInServer server) {
        server.on(1, 7, (session, header, body) -> {
            ProtoPacket token = PackHelper.unpackProperty(body);
            if (session.account == null) {
                session.reply(header, (short) 403, null);
            } else if (!token.has(26)) {
                session.reply(header, (short) 414, null);
            } else {
                String value = token.getString(24);
                if (value == null || value.isEmpty()) {
                    pushTokens.remove(session.account);
                } else {
                    pushTokens.put(session.account, token);
                }
                session.reply(header, (short) 200, null);
            }
        });
    }
}
