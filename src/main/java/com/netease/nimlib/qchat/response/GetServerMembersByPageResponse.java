/*
 * Decodes a page of server members. The page base class parses its part of the buffer first. A
 * count and that many property packets follow, each converted with
 * QChatServerMemberImpl.fromPacket. getServerMembers returns the converted list while the raw
 * packets are only logged.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatServerMemberImpl;
import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a page of server members.
 */
@ResponseId(serviceId = 24, commandId = "47")
public class GetServerMembersByPageResponse extends PageResponse {

    /**
     * Replaced with a new list on each parse.
     */
    private List<QChatServerMember> serverMembers;

    @Override
    public Unpack parseResponse(Unpack buffer) throws Exception {
        // The base parse consumes its fields from the same buffer before the member count, so this
        // call must stay ahead of readInt.
        super.parseResponse(buffer);
        // A zero or negative count yields an empty member list.
        int size = buffer.readInt();
        serverMembers = new ArrayList<>();
        List<ProtoPacket> serverMemberList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ProtoPacket serverMember = PackHelper.unpackProperty(buffer);
            serverMemberList.add(serverMember);
            // Conversion is per packet, so a failure partway leaves the list partly filled.
            serverMembers.add(QChatServerMemberImpl.fromPacket(serverMember));
        }
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logProtocol("************ QChatGetServerMembersByPageResponse begin ****************");
            NimLog.logPacket(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResultCode());
            NimLog.logPacketList(pushPacket.getServiceId(), pushPacket.getCommandId(), "serverMemberList", serverMemberList);
            NimLog.logProtocol("************ QChatGetServerMembersByPageResponse end ****************");
        }
        return null;
    }

    /**
     * Returns null if parseResponse has not run.
     */
    public List<QChatServerMember> getServerMembers() {
        return serverMembers;
    }
}
