/*
 * Keeps one framed TCP link open and turns incoming bytes into decoded packets for the owner.
 * connect starts a reader thread that opens the socket, reports the link open and connected,
 * starts a heartbeat thread and then reads frames until an error ends the loop. send and the
 * heartbeat both go through write, which frames each packet under the object lock. The current
 * socket marks which threads own the link: a reader or heartbeat whose socket was cleared or
 * replaced stops without changing state, so disconnect may run at any time.
 */
package com.netease.nimlib.biz.connection;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.ipc.parcel.PacketChunk;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.network.config.ConnectionConfig;
import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.pack.Unpack;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

/**
 * A long TCP link to a server. Each packet travels as its length (4 bytes), its header and its
 * body; each packet read is decoded with the link's codec registry and handed to the callback.
 * While connected the link sends a heartbeat every {@link #HEARTBEAT_INTERVAL} ms and drops when
 * nothing has arrived for three intervals. States: 0 disconnected, 1 connecting, 2 connected.
 */
public class BaseConnection {

    public static final long HEARTBEAT_INTERVAL = 30_000;

    private static final int CONNECT_TIMEOUT = 10_000;

    /**
     * The kinds of link, each with the ids of its heartbeat packet.
     */
    public enum Type {
        IM((byte) 1, (byte) 2),
        QCHAT((byte) 24, (byte) 1);

        final byte heartbeatServiceId;
        final byte heartbeatCommandId;

        Type(byte heartbeatServiceId, byte heartbeatCommandId) {
            this.heartbeatServiceId = heartbeatServiceId;
            this.heartbeatCommandId = heartbeatCommandId;
        }
    }

    private final CodecRegistry registry;

    private final RequestCallback callback;

    private final Type type;

    private final String tag;

    /**
     * The socket of the current attempt; reader and heartbeat threads compare it with their own to
     * learn whether they still own the link, and closeSocket sets it to null.
     */
    private Socket socket;

    /**
     * Set only after the TCP connect succeeds and cleared with the socket, so write refuses while
     * connecting or closed; guarded by this.
     */
    private DataOutputStream output;

    private volatile int state;

    private volatile long lastReceived;

    private Thread heartbeat;

    public BaseConnection(CodecRegistry registry, ConnectionConfig config, RequestCallback callback) {
        this.registry = registry;
        this.callback = callback;
        this.type = config.getType();
        this.tag = type + "(" + config.getAppKey() + ")";
    }

    /**
     * Starts connecting to the address.
     *
     * @return false when the address is not valid or a connection is already up or going on
     */
    public synchronized boolean connect(final LinkAddress address) {
        // Any non-zero state means an attempt or link is live; a new one can start only after
        // disconnect or a failed attempt brings the state back to 0.
        if (address == null || !address.isValid() || state != 0) {
            return false;
        }
        setState(1);
        final Socket target = new Socket();
        // Stored before the thread starts, so a disconnect during the TCP connect closes this
        // socket and makes the connect throw.
        socket = target;
        Thread reader = new Thread(() -> run(target, address), "NIM-link-" + tag);
        reader.setDaemon(true);
        reader.start();
        return true;
    }

    private void run(Socket target, LinkAddress address) {
        try {
            target.connect(new InetSocketAddress(address.getHost(), address.getPort()), CONNECT_TIMEOUT);
            synchronized (this) {
                // disconnect ran during the connect, so this socket is obsolete; it is closed and
                // the state is left alone, since a newer attempt may own it.
                if (socket != target) {
                    target.close();
                    return;
                }
                output = new DataOutputStream(target.getOutputStream());
            }
            lastReceived = System.currentTimeMillis();
            NimLog.info("link " + tag + " connected to " + address);
            callback.onOpen();
            setState(2);
            startHeartbeat(target);
            DataInputStream input = new DataInputStream(target.getInputStream());
            while (true) {
                byte[] frame = readFrame(input);
                lastReceived = System.currentTimeMillis();
                Unpack unpack = new Unpack(ByteBuffer.wrap(frame));
                PushPacket header = new PushPacket();
                header.readFrom(unpack);
                MessageEvent.Payload payload = new MessageEvent.Payload(header, unpack);
                registry.decode(payload);
                callback.onReceive(payload);
            }
        } catch (IOException | RuntimeException e) {
            NimLog.info("link " + tag + " closed: " + e);
        }
        // Only the thread that still owns the socket clears it and reports state 0; when
        // disconnect already ran, it has reported the state itself.
        synchronized (this) {
            if (socket != target) {
                return;
            }
            closeSocket();
        }
        setState(0);
    }

    private static byte[] readFrame(DataInputStream input) throws IOException {
        int length = input.readInt();
        // A negative length or one over 16 MiB (16,777,216 bytes) ends the link before any array
        // is allocated.
        if (length < 0 || length > 16 * 1024 * 1024) {
            throw new IOException("bad frame length " + length);
        }
        byte[] frame = new byte[length];
        input.readFully(frame);
        return frame;
    }

    private void startHeartbeat(final Socket target) {
        heartbeat = new Thread(() -> {
            try {
                while (socket == target) {
                    Thread.sleep(HEARTBEAT_INTERVAL);
                    // For example, if no frame arrives after the connect stamp, the checks at
                    // about 30, 60 and 90 s see at most 90,000 ms, which is not more than 3 ×
                    // 30,000, so the close happens at the 120 s check. Closing the socket makes
                    // the reader's blocked read throw, and the reader does the cleanup.
                    if (System.currentTimeMillis() - lastReceived > 3 * HEARTBEAT_INTERVAL) {
                        NimLog.info("link " + tag + " heartbeat timeout");
                        target.close();
                        return;
                    }
                    write(new PushPacket(type.heartbeatServiceId, type.heartbeatCommandId), null);
                }
            } catch (InterruptedException | IOException e) {
                // the link is going away
            }
        }, "NIM-heartbeat-" + tag);
        heartbeat.setDaemon(true);
        heartbeat.start();
    }

    public boolean isConnected() {
        return state == 2;
    }

    public boolean isConnecting() {
        return state == 1;
    }

    /**
     * Sends a packet; false when the link is not connected or the write fails.
     */
    public boolean send(PacketChunk chunk) {
        PushPacket header = chunk.toPacket();
        return header != null && write(header, chunk.getBodyBuffer());
    }

    private boolean write(PushPacket header, ByteBuffer body) {
        PacketBuilder builder = new PacketBuilder();
        header.writeTo(builder);
        ByteBuffer head = builder.toByteBuffer();
        // A duplicate has its own position, so reading the body here leaves the caller's buffer
        // position unchanged.
        ByteBuffer rest = body == null ? ByteBuffer.allocate(0) : body.duplicate();
        try {
            // The lock keeps each length, header and body together, so frames from send and the
            // heartbeat never interleave.
            synchronized (this) {
                if (output == null) {
                    return false;
                }
                // The prefix counts the header plus the body but not its own 4 bytes, which is
                // what readFrame allocates; a 10-byte header and a 20-byte body give 30.
                output.writeInt(head.remaining() + rest.remaining());
                output.write(head.array(), 0, head.remaining());
                byte[] bytes = new byte[rest.remaining()];
                rest.get(bytes);
                output.write(bytes);
                output.flush();
            }
            return true;
        } catch (IOException e) {
            NimLog.info("link " + tag + " write failed: " + e);
            disconnect();
            return false;
        }
    }

    /**
     * Closes the connection; the client can connect again.
     */
    public void disconnect() {
        boolean wasOpen;
        synchronized (this) {
            // Only a call that found a socket reports state 0, so repeated calls notify once; the
            // callback runs after the lock is released.
            wasOpen = socket != null;
            closeSocket();
        }
        if (wasOpen) {
            setState(0);
        }
    }

    private void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
        socket = null;
        output = null;
        if (heartbeat != null) {
            heartbeat.interrupt();
            heartbeat = null;
        }
    }

    public void release() {
        disconnect();
        callback.onClose();
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            callback.onStatusChanged(newState);
        }
    }

}
