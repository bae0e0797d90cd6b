package com.netease.nimlib.push.packet.pack;

import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

/**
 * Writes a packet body: fixed-size big-endian numbers, strings as a size and their UTF-8 bytes,
 * and property maps as a size and (tag, text) pairs. {@link Unpack} reads them back in the same
 * order.
 */
public class PacketBuilder {

    private byte[] bytes = new byte[64];

    private int size;

    private void ensure(int more) {
        if (size + more > bytes.length) {
            bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, size + more));
        }
    }

    public PacketBuilder put(byte value) {
        ensure(1);
        bytes[size++] = value;
        return this;
    }

    public PacketBuilder put(short value) {
        put((byte) (value >> 8));
        return put((byte) value);
    }

    public PacketBuilder put(int value) {
        put((short) (value >> 16));
        return put((short) value);
    }

    public PacketBuilder put(long value) {
        put((int) (value >> 32));
        return put((int) value);
    }

    public PacketBuilder put(boolean value) {
        return put((byte) (value ? 1 : 0));
    }

    /**
     * A null string is written as an empty one.
     */
    public PacketBuilder put(String value) {
        byte[] data = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
        putSize(data.length);
        ensure(data.length);
        System.arraycopy(data, 0, bytes, size, data.length);
        size += data.length;
        return this;
    }

    /**
     * A null property is written as an empty one.
     */
    public PacketBuilder put(ProtoPacket property) {
        if (property == null) {
            return putSize(0);
        }
        putSize(property.size());
        for (Map.Entry<Integer, String> entry : property.getValues().entrySet()) {
            put((int) entry.getKey());
            put(entry.getValue());
        }
        return this;
    }

    public PacketBuilder putSize(int size) {
        return put(size);
    }

    public PacketBuilder putInt(int value) {
        return put(value);
    }

    public PacketBuilder putLong(long value) {
        return put(value);
    }

    public PacketBuilder writeLong(long value) {
        return put(value);
    }

    public PacketBuilder putString(String value) {
        return put(value);
    }

    public PacketBuilder putText(String value) {
        return put(value);
    }

    public PacketBuilder writeString(String value) {
        return put(value);
    }

    public PacketBuilder putProperty(ProtoPacket property) {
        return put(property);
    }

    public PacketBuilder writeProperty(ProtoPacket property) {
        return put(property);
    }

    /**
     * What was written, in a buffer of its own whose backing array holds exactly those bytes.
     */
    public ByteBuffer toByteBuffer() {
        return ByteBuffer.wrap(Arrays.copyOf(bytes, size));
    }

    public ByteBuffer buffer() {
        return toByteBuffer();
    }
}
