package com.netease.nimlib.push.packet.proto;

import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.pack.Unpack;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/**
 * A property map of a packet: integer tag -> value. Every value travels as text, so a number put
 * under a tag reads back as the same number, and a tag that was never put reads as absent.
 */
public class ProtoPacket implements Serializable {

    private final TreeMap<Integer, String> values = new TreeMap<>();

    public ProtoPacket() {
    }

    /**
     * Puts a value as its text; a null value leaves the tag absent.
     */
    public void put(int tag, Object value) {
        if (value == null) {
            values.remove(tag);
        } else {
            values.put(tag, String.valueOf(value));
        }
    }

    public void put(int tag, int value) {
        values.put(tag, String.valueOf(value));
    }

    public void put(int tag, long value) {
        values.put(tag, String.valueOf(value));
    }

    public void putInt(int tag, int value) {
        put(tag, value);
    }

    public void putLong(int tag, long value) {
        put(tag, value);
    }

    public void putString(int tag, String value) {
        put(tag, value);
    }

    public boolean has(int tag) {
        return values.containsKey(tag);
    }

    public boolean hasTag(int tag) {
        return has(tag);
    }

    public String getString(int tag) {
        return values.get(tag);
    }

    /**
     * The int under the tag, 0 when it is absent or not a number.
     */
    public int getInt(int tag) {
        return (int) getLong(tag);
    }

    public int getInteger(int tag) {
        return getInt(tag);
    }

    /**
     * The long under the tag, 0 when it is absent or not a number.
     */
    public long getLong(int tag) {
        try {
            String value = values.get(tag);
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void marshal(PacketBuilder builder) {
        builder.put(this);
    }

    public void unmarshal(Unpack unpack) {
        unpack.popProperty(this);
    }

    public int size() {
        return values.size();
    }

    /**
     * The tags and their values in tag order.
     */
    public Map<Integer, String> getValues() {
        return values;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProtoPacket && values.equals(((ProtoPacket) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
