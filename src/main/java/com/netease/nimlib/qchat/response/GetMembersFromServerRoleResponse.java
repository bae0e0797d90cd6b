/*
 * Decodes the members of a server role. parseResponse reads a leading count, then unpacks that
 * many property packets. Each packet goes both into a raw list used only for logging and, via
 * QChatServerRoleMemberImpl.fromPacket, into the typed list that getServerRoleMembers returns.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatServerRoleMemberImpl;
import com.netease.nimlib.sdk.qchat.model.QChatServerRoleMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the list of members belonging to a server role.
 */
@ResponseId(serviceId = 24, commandId = "75")
public class GetMembersFromServerRoleResponse extends MessageEvent {

    /**
     * Holds the converted members in stream order; assigned fresh on each parse.
     */
    private List<QChatServerRoleMember> serverRoleMembers;

    @Override
    public Unpack parseResponse(Unpack buffer) throws Exception {
        // A count of zero or less runs the loop zero times, leaving an empty list.
        int size = buffer.readInt();
        serverRoleMembers = new ArrayList<>();
        List<ProtoPacket> serverRoleMemberList = new ArrayList<>();
        // Each iteration consumes exactly one property packet, so the count must match the packets
        // that follow or later reads will misalign.
        for (int i = 0; i < size; i++) {
            ProtoPacket serverRoleMember = PackHelper.unpackProperty(buffer);
            serverRoleMemberList.add(serverRoleMember);
            serverRoleMembers.add(QChatServerRoleMemberImpl.fromPacket(serverRoleMember));
        }
        // The log block is written only when a push packet is attached; parsing itself does not
        // depend on it.
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logProtocol("************ QChatGetMembersFromServerRoleResponse begin ****************");
            NimLog.logPacket(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResultCode());
            NimLog.logPacketList(pushPacket.getServiceId(), pushPacket.getCommandId(), "roleMemberList", serverRoleMemberList);
            NimLog.logProtocol("************ QChatGetMembersFromServerRoleResponse end ****************");
        }
        return null;
    }

    /**
     * Returns null until parseResponse has been called.
     */
    public List<QChatServerRoleMember> getServerRoleMembers() {
        return serverRoleMembers;
    }
}
