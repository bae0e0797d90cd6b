/*
 * Decodes one page of servers. PageResponse.parse handles the paging part first; then come an int
 * count and that many property packets, each converted to a QChatServer in arrival order. The list
 * is read through getServers after parse returns.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatServerImpl;
import com.netease.nimlib.sdk.qchat.model.QChatServer;

import java.util.ArrayList;
import java.util.List;

@ResponseId(serviceId = 24, commandId = "35")
public class QChatGetServersByPageResponse extends PageResponse {

    /**
     * Null before parse; an empty list when the page holds no servers.
     */
    private List<QChatServer> servers;

    @Override
    public Unpack parse(Unpack unpack) throws Exception {
        // Runs on the same buffer before the count is read, so the count is taken from wherever
        // the base class leaves the read position.
        super.parse(unpack);
        int count = unpack.popInt();
        servers = new ArrayList<>();
        // Kept only so the raw packets can be logged.
        List<ProtoPacket> propList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ProtoPacket packet = PackHelper.unpackProperty(unpack);
            propList.add(packet);
            servers.add(QChatServerImpl.fromProperty(packet));
        }
        PacketHeader header = getHeader();
        if (header != null) {
            NimLog.logLine("************ QChatGetServersByPageResponse begin ****************");
            NimLog.logInfo(header.getServiceId(), header.getCommandId(), "code = " + getResCode());
            NimLog.logObject(header.getServiceId(), header.getCommandId(), "serverList", propList);
            NimLog.logLine("************ QChatGetServersByPageResponse end ****************");
        }
        // Returns null; the servers are kept in the field.
        return null;
    }

    public List<QChatServer> getServers() {
        return servers;
    }
}
