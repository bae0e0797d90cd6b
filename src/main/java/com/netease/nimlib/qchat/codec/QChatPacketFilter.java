/*
 * Checks a packet header's cmd and subCmd pair against a fixed set of six allowed pairs, filled
 * once in a static block.
 */
package com.netease.nimlib.qchat.codec;

import android.util.Pair;

import com.netease.nimlib.push.packet.PacketHeader;

import java.util.HashSet;
import java.util.Set;

public class QChatPacketFilter {

    //<cmd, subCmd>
    private static Set<Pair<Byte, Byte>> allowedTypes = new HashSet<>();

    static{
        allowedTypes.add(new Pair<>((byte)0x03,(byte)0x10));
        allowedTypes.add(new Pair<>((byte)0x06,(byte)0x01));
        allowedTypes.add(new Pair<>((byte)0x06,(byte)0x12));
        allowedTypes.add(new Pair<>((byte)0x06,(byte)0x03));
        allowedTypes.add(new Pair<>((byte)0x06,(byte)0x04));
        allowedTypes.add(new Pair<>((byte)0x06,(byte)0x16));
    }

    /**
     * 判断包头中的<cmd, subCmd>是否在允许列表中
     */
    public static boolean isSupportedPacket(PacketHeader header){
        // android.util.Pair compares both fields with equals, so a freshly built pair matches any
        // stored pair holding the same two bytes.
        Pair<Byte, Byte> packetType = new Pair<>(header.getCmd(), header.getSubCmd());
        return allowedTypes.contains(packetType);
    }
}
