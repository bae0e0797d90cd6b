/*
 * Builds the request for entering servers as a visitor. The id list given at construction becomes
 * one JSON array string under tag 1. packRequest then wraps that tag in a packet and logs it.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.util.List;

import org.json.JSONArray;

/**
 * 访客模式进入服务器请求包
 */
public class QChatEnterServerAsVisitorRequest extends BizMessage {

    /**
     * Kept as passed in. packRequest reads it on each call, and getIds returns the same reference.
     */
    private final List<Long> ids;

    public QChatEnterServerAsVisitorRequest(List<Long> ids) {
        this.ids = ids;
    }

    @Override
    public byte getServiceId() {
        return 25;
    }

    @Override
    public byte getCommandId() {
        return 10;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder packet = new PacketBuilder();
        ProtoPacket protoPacket = new ProtoPacket();

        JSONArray array = new JSONArray();

        // A null list still sends tag 1, holding the empty array "[]". For ids 3 and 7 the tag
        // holds "[3,7]".
        if (ids != null) {
            for (Long id : ids) {
                array.put(id);
            }
        }
        protoPacket.putString(1, array.toString());
        packet.put(protoPacket);
        NimLog.logLine("************ QChatEnterServerAsVisitorRequest begin ****************");
        NimLog.logProperty(getServiceId(), getCommandId(), "property", protoPacket);
        NimLog.logLine("************ QChatEnterServerAsVisitorRequest end ****************");
        return packet;
    }

    public List<Long> getIds() {
        return ids;
    }
}
