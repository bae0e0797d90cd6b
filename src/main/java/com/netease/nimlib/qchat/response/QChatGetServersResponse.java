/*
 * Decodes a reply that carries a list of servers: an int count followed by that many property
 * packets, each converted with QChatServerImpl.fromProperty and stored in order. Unlike the paged
 * reply, nothing is read before the count, so the count is the first value in the body.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatServerImpl;
import com.netease.nimlib.sdk.qchat.model.QChatServer;

import java.util.ArrayList;
import java.util.List;

@ResponseId(serviceId = 24, commandId = "34")
public class QChatGetServersResponse extends MessageEvent {

    /**
     * An empty list when the count is zero; null only before parse runs.
     */
    private List<QChatServer> servers;

    @Override
    public Unpack parse(Unpack unpack) throws Exception {
        int count = unpack.popInt();
        servers = new ArrayList<>();
        // Holds the raw packets for the log call only.
        List<ProtoPacket> propList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ProtoPacket packet = PackHelper.unpackProperty(unpack);
            propList.add(packet);
            servers.add(QChatServerImpl.fromProperty(packet));
        }
        PacketHeader header = getHeader();
        if (header != null) {
            NimLog.logLine("************ QChatGetServersResponse begin ****************");
            NimLog.logInfo(header.getServiceId(), header.getCommandId(), "code = " + getResCode());
            NimLog.logObject(header.getServiceId(), header.getCommandId(), "serverList", propList);
            NimLog.logLine("************ QChatGetServersResponse end ****************");
        }
        // Returns null; results are read through getServers.
        return null;
    }

    public List<QChatServer> getServers() {
        return servers;
    }
}
