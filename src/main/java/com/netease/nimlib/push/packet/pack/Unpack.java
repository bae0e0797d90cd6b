package com.netease.nimlib.push.packet.pack;

import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Reads what {@link PacketBuilder} wrote, in the order it was written, from its own view of the
 * given buffer (the buffer itself is not moved). Reading past the end throws
 * java.nio.BufferUnderflowException.
 */
public class Unpack {

    private final ByteBuffer buffer;

    public Unpack(ByteBuffer buffer) {
        this.buffer = buffer.duplicate();
    }

    public Unpack(byte[] bytes) {
        this(ByteBuffer.wrap(bytes));
    }

    public byte popByte() {
        return buffer.get();
    }

    public short popShort() {
        return buffer.getShort();
    }

    public int popInt() {
        return buffer.getInt();
    }

    public long popLong() {
        return buffer.getLong();
    }

    public boolean popBool() {
        return buffer.get() != 0;
    }

    public int popSize() {
        int size = popInt();
        if (size < 0 || size > buffer.remaining()) {
            throw new IllegalStateException("bad size " + size + ", remaining " + buffer.remaining());
        }
        return size;
    }

    public String popString() {
        byte[] data = new byte[popSize()];
        buffer.get(data);
        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * Reads a property map into the given packet, adding to what it holds.
     */
    public ProtoPacket popProperty(ProtoPacket property) {
        int count = popSize();
        for (int i = 0; i < count; i++) {
            int tag = popInt();
            property.put(tag, popString());
        }
        return property;
    }

    public ProtoPacket popProperty() {
        return popProperty(new ProtoPacket());
    }

    public void unmarshal(ProtoPacket property) {
        popProperty(property);
    }

    public int readInt() {
        return popInt();
    }

    public long readLong() {
        return popLong();
    }

    public boolean readBool() {
        return popBool();
    }

    public int readSize() {
        return popSize();
    }

    public String readString() {
        return popString();
    }

    /**
     * What is left to read, in a buffer of its own.
     */
    public ByteBuffer toByteBuffer() {
        byte[] rest = new byte[buffer.remaining()];
        buffer.duplicate().get(rest);
        return ByteBuffer.wrap(rest);
    }

    public int available() {
        return buffer.remaining();
    }

    public int remaining() {
        return buffer.remaining();
    }
}
