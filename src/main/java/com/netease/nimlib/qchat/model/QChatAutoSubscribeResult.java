package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.util.Map;
import java.util.TreeMap;

/**
 * The server's answer to an auto-subscribe request, kept as its tags and values.
 */
public class QChatAutoSubscribeResult {

    /**
     * A TreeMap keeps the tags sorted, so toString lists them in tag order.
     */
    private final Map<Integer, String> values = new TreeMap<>();

    public QChatAutoSubscribeResult(ProtoPacket property) {
        // A null property gives an empty result.
        if (property != null) {
            values.putAll(property.getValues());
        }
    }

    @Override
    public String toString() {
        return "QChatAutoSubscribeResult" + values;
    }
}
