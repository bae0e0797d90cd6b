/*
 * Decodes the reply that lists a server's roles: an int count followed by that many property
 * packets, each turned into a QChatServerRole and stored in arrival order. While reading, it also
 * collects in a set the ids of roles whose packet holds a nonzero integer under key 12. Callers
 * read both collections through the getters after parse, and the raw packets are kept only for
 * logging.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatServerRoleImpl;
import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@ResponseId(serviceId = 24, commandId = "64")
public class QChatGetServerRolesResponse extends MessageEvent {

    /**
     * Roles in wire order; presized to the received count.
     */
    private List<QChatServerRole> serverRoles;
    /**
     * Role ids flagged by key 12; a HashSet, so a repeated id is stored only once.
     */
    private Set<Long> memberRoleIds;

    @Override
    public Unpack parse(Unpack unpack) throws Exception {
        int count = unpack.popInt();
        serverRoles = new ArrayList<>(count);
        memberRoleIds = new HashSet<>();
        // Used only for the log call below.
        List<ProtoPacket> propList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ProtoPacket packet = PackHelper.unpackProperty(unpack);
            propList.add(packet);
            QChatServerRole role = QChatServerRoleImpl.fromProperty(packet);
            serverRoles.add(role);
            // Only a nonzero value adds the id. For example, roles 5 and 9 with key 12 set to 1
            // and 0 give serverRoles [5, 9] and memberRoleIds {5}.
            if (packet.getInteger(12) != 0) {
                memberRoleIds.add(role.getRoleId());
            }
        }
        PacketHeader header = getHeader();
        if (header != null) {
            NimLog.logLine("************ QChatGetServerRolesResponse begin ****************");
            NimLog.logInfo(header.getServiceId(), header.getCommandId(), "code = " + getResCode());
            NimLog.logObject(header.getServiceId(), header.getCommandId(), "roleList", propList);
            NimLog.logObject(header.getServiceId(), header.getCommandId(), "isMemberSet", memberRoleIds);
            NimLog.logLine("************ QChatGetServerRolesResponse end ****************");
        }
        return null;
    }

    public List<QChatServerRole> getServerRoles() {
        return serverRoles;
    }

    public Set<Long> getMemberRoleIds() {
        return memberRoleIds;
    }
}
