package stub.server;

import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;

/**
 * STAND-IN SERVER: one client connection and who logged in on it.
 */
public class Session {

    final StandInServer server;

    final Socket socket;

    private final DataOutputStream output;

    /**
     * The account logged in on this connection; null before login.
     */
    volatile String account;

    /**
     * The client as the login described it (device id, client type, os ...).
     */
    volatile ProtoPacket client;

    Session(StandInServer server, Socket socket) throws IOException {
        this.server = server;
        this.socket = socket;
        this.output = new DataOutputStream(socket.getOutputStream());
    }

    /**
     * Answers a request with a result code and a body (null for none).
     */
    public void reply(PushPacket request, short code, PacketBuilder body) {
        PushPacket header = request.copyWithCode(code);
        send(header, body);
    }

    public void push(int serviceId, int commandId, PacketBuilder body) {
        send(new PushPacket((byte) serviceId, (byte) commandId), body);
    }

    private void send(PushPacket header, PacketBuilder body) {
        PacketBuilder head = new PacketBuilder();
        header.writeTo(head);
        ByteBuffer headBytes = head.toByteBuffer();
        ByteBuffer bodyBytes = body == null ? ByteBuffer.allocate(0) : body.toByteBuffer();
        try {
            synchronized (output) {
                output.writeInt(headBytes.remaining() + bodyBytes.remaining());
                output.write(headBytes.array(), 0, headBytes.remaining());
                output.write(bodyBytes.array(), 0, bodyBytes.remaining());
                output.flush();
            }
        } catch (IOException e) {
            close();
        }
    }

    public String getDeviceId() {
        return client == null ? null : client.getString(8);
    }

    void close() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
