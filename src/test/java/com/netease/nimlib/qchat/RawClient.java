package com.netease.nimlib.qchat;

import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stub.server.StandInServer;

/**
 * A second client for tests: speaks the packet format over a plain socket.
 */
public class RawClient implements AutoCloseable {

    private final Socket socket;

    private final DataOutputStream output;

    private final DataInputStream input;

    /**
     * The counter is incremented before each use, so the first request carries serial 2; past
     * 32767 the short wraps to negative values.
     */
    private short serial = 1;

    public RawClient(String address) throws IOException {
        // The address must be "host:port"; without a colon, hostPort[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] hostPort = address.split(":");
        socket = new Socket(hostPort[0], Integer.parseInt(hostPort[1]));
        output = new DataOutputStream(socket.getOutputStream());
        input = new DataInputStream(socket.getInputStream());
    }

    /**
     * Returns the client whatever result code the login answer carries; only loginIm checks for
     * 200.
     */
    public static RawClient loginQChat(StandInServer server, String appKey, String account, String token, String deviceId) throws IOException {
        RawClient client = new RawClient(server.getAddress());
        ProtoPacket login = new ProtoPacket();
        login.put(1, appKey);
        login.put(2, account);
        login.put(4, token);
        login.put(8, deviceId);
        client.request(24, 2, new PacketBuilder().put(login));
        return client;
    }

    /**
     * A raw client logged in on the IM link as the account, with its default token.
     */
    public static RawClient loginIm(StandInServer server, String account) throws IOException {
        RawClient client = new RawClient(server.getAddress());
        ProtoPacket login = new ProtoPacket();
        login.put(2, account);
        login.put(4, account + "-token");
        if (client.request(1, 3, new PacketBuilder().put(login)).header.getResCode() != 200) {
            throw new IOException("im login of " + account + " refused");
        }
        return client;
    }

    /**
     * Sends a command and returns its answer; the header's result code is in answer.header.
     */
    public Answer request(int serviceId, int commandId, PacketBuilder body) throws IOException {
        PushPacket header = new PushPacket((byte) serviceId, (byte) commandId);
        // Each request gets a fresh serial, which the loop below uses to pick its answer out of
        // the incoming frames.
        header.setSerialId(++serial);
        PacketBuilder frame = new PacketBuilder();
        header.writeTo(frame);
        ByteBuffer head = frame.toByteBuffer();
        ByteBuffer rest = body == null ? ByteBuffer.allocate(0) : body.toByteBuffer();
        // The length prefix counts the header and body bytes but not its own four bytes: a 10-byte
        // header and a 20-byte body give 30.
        output.writeInt(head.remaining() + rest.remaining());
        // Writing the backing array from index 0 for remaining() bytes matches the content only
        // while both buffers start at position 0.
        output.write(head.array(), 0, head.remaining());
        output.write(rest.array(), 0, rest.remaining());
        output.flush();
        // Blocks until a frame with this serial arrives; if the socket closes first, read throws
        // EOFException.
        while (true) {
            Answer answer = read();
            if (answer.header.getSerialId() == header.getSerialId()) {
                return answer;
            }
        }
    }

    public Answer read() throws IOException {
        // readInt takes the 4-byte big-endian length written by the sender's writeInt, and
        // readFully then waits for exactly that many bytes.
        byte[] bytes = new byte[input.readInt()];
        input.readFully(bytes);
        Answer answer = new Answer();
        answer.body = new Unpack(ByteBuffer.wrap(bytes));
        answer.header = new PushPacket();
        // The header is read from the same Unpack, so body is left positioned after the header,
        // ready for callers to pop the payload.
        answer.header.readFrom(answer.body);
        return answer;
    }

    public Answer kickOtherClients(String deviceId) throws IOException {
        PacketBuilder body = new PacketBuilder();
        PackHelper.writeList(body, Collections.singletonList(deviceId));
        return request(24, 9, body);
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    /**
     * Holds one received frame: its decoded header, and the rest of the frame for the caller to
     * unpack.
     */
    public static class Answer {
        public PushPacket header;
        public Unpack body;
    }
}
