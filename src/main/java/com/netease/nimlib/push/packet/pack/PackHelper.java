package com.netease.nimlib.push.packet.pack;

import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Lists and property maps in a packet body: a list is its size followed by its items, each written
 * as its own kind (long, int, string or property map).
 */
public final class PackHelper {

    private PackHelper() {
    }

    /**
     * Writes a list; a null list is written as an empty one.
     */
    public static void writeList(PacketBuilder builder, Collection<?> list) {
        if (list == null) {
            builder.putSize(0);
            return;
        }
        builder.putSize(list.size());
        for (Object item : list) {
            if (item instanceof Long) {
                builder.put((long) (Long) item);
            } else if (item instanceof Integer) {
                builder.put((int) (Integer) item);
            } else if (item instanceof ProtoPacket) {
                builder.put((ProtoPacket) item);
            } else {
                builder.put(item == null ? null : String.valueOf(item));
            }
        }
    }

    public static void packList(PacketBuilder builder, Collection<?> list) {
        writeList(builder, list);
    }

    public static void packLongList(PacketBuilder builder, Collection<Long> list) {
        writeList(builder, list);
    }

    public static ProtoPacket unpackProperty(Unpack unpack) {
        return unpack.popProperty();
    }

    public static ProtoPacket readProperty(Unpack unpack) {
        return unpackProperty(unpack);
    }

    public static List<ProtoPacket> unpackPropertyList(Unpack unpack) {
        int size = unpack.popSize();
        List<ProtoPacket> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(unpack.popProperty());
        }
        return list;
    }

    public static List<String> unpackStringList(Unpack unpack) {
        int size = unpack.popSize();
        List<String> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(unpack.popString());
        }
        return list;
    }

    public static List<Long> unpackLongList(Unpack unpack) {
        int size = unpack.popSize();
        List<Long> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(unpack.popLong());
        }
        return list;
    }
}
