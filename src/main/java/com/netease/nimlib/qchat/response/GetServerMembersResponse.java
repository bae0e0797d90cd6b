/*
 * Decodes a plain, unpaged list of server members. parseResponse reads a count, then unpacks that
 * many property packets. Each one is kept raw for the protocol log and converted with
 * QChatServerMemberImpl.fromPacket into the list returned by getServerMembers.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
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
 * Parses a list of server members.
 */
@ResponseId(serviceId = 24, commandId = "46")
public class GetServerMembersResponse extends MessageEvent {

    /**
     * Converted members in the order the packets arrive.
     */
    private List<QChatServerMember> serverMembers;

    @Override
    public Unpack parseResponse(Unpack buffer) throws Exception {
        // The count is the first value in the body; zero or negative runs the loop zero times.
        int size = buffer.readInt();
        serverMembers = new ArrayList<>();
        List<ProtoPacket> serverMemberList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Each iteration consumes exactly one property packet from the buffer.
            ProtoPacket serverMember = PackHelper.unpackProperty(buffer);
            serverMemberList.add(serverMember);
            serverMembers.add(QChatServerMemberImpl.fromPacket(serverMember));
        }
        // Logging follows parsing and is skipped when no push packet is attached.
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logProtocol("************ QChatGetServerMembersResponse begin ****************");
            NimLog.logPacket(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResultCode());
            NimLog.logPacketList(pushPacket.getServiceId(), pushPacket.getCommandId(), "serverMemberList", serverMemberList);
            NimLog.logProtocol("************ QChatGetServerMembersResponse end ****************");
        }
        return null;
    }

    /**
     * Returns null before parseResponse has been called.
     */
    public List<QChatServerMember> getServerMembers() {
        return serverMembers;
    }
}
