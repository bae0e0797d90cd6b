package stub.server;

import com.netease.nimlib.push.packet.pack.PacketBuilder;

/**
 * STAND-IN SERVER: download tokens of the file server. 6/22 issues a token for the URL in the
 * body (404 when it names no stored file); 6/18 reports a token used, which makes it invalid, and
 * is not answered.
 */
class DownloadTokenCommands {

    DownloadTokenCommands(StandInServer server, FileServer files) {
        server.on(6, 22, (session, header, body) -> {
            String token = files.issueToken(body.popString());
            session.reply(header, token == null ? (short) 404 : (short) 200, token == null ? null : new PacketBuilder().put(token));
        });
        server.on(6, 18, (session, header, body) -> files.reportToken(body.popString()));
    }
}
