/*
 * Packs a list of server ids into a single JSON array string stored under tag 1 of one
 * ProtoPacket, then logs that packet.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

import java.util.List;

import org.json.JSONArray;

/**
 * Leaves servers entered as a visitor, sent as service 25 rather than 24.
 */
public class LeaveServerAsVisitorRequest extends BizMessage {

    private final List<Long> serverIds;

    public LeaveServerAsVisitorRequest(List<Long> serverIds) {
        this.serverIds = serverIds;
    }

    @Override
    public PacketBuilder pack() {
        PacketBuilder pb = new PacketBuilder();

        ProtoPacket protoPacket = new ProtoPacket();
        // A null list still produces an array, so the body always carries a string. For example, a
        // null list gives "[]" and ids 10 and 20 give "[10,20]".
        JSONArray jsonArray = new JSONArray();
        if (serverIds != null) {
            for (Long serverId : serverIds) {
                jsonArray.put(serverId);
            }
        }
        protoPacket.put(1, jsonArray.toString());

        pb.put(protoPacket);

        NimLog.logLine("************ QChatLeaveServerAsVisitorRequest begin ****************");

        NimLog.logRequestParam(getServiceId(), getCommandId(), "property", protoPacket);

        NimLog.logLine("************ QChatLeaveServerAsVisitorRequest end ****************");

        return pb;
    }

    /**
     * Returns the same list reference that was given to the constructor, not the JSON form that
     * was sent.
     */
    public List<Long> getServerIds() {
        return serverIds;
    }

    @Override
    public byte getServiceId() {
        return 25;
    }

    @Override
    public byte getCommandId() {
        return 11;
    }
}
