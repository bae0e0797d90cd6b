/*
 * Decodes a list of member roles. parseResponse reads a count and then that many property packets,
 * converting each into a QChatMemberRole while also keeping the raw packet for the protocol log.
 * The converted list is held in a field that getMemberRoles exposes once parsing has run.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatMemberRoleImpl;
import com.netease.nimlib.sdk.qchat.model.QChatMemberRole;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the list of member roles returned by the server.
 */
@ResponseId(serviceId = 24, commandId = "72")
public class GetMemberRolesResponse extends MessageEvent {

    /**
     * Set only inside parseResponse and replaced with a new list on every call.
     */
    private List<QChatMemberRole> memberRoles;

    @Override
    public Unpack parseResponse(Unpack buffer) throws Exception {
        // The count comes first in the stream; a zero or negative value skips the loop and leaves
        // an empty list rather than null.
        int size = buffer.readInt();
        memberRoles = new ArrayList<>();
        // The raw packets are kept only so the log can print them as received, in the same order
        // as the converted roles.
        List<ProtoPacket> memberRoleList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ProtoPacket memberRole = PackHelper.unpackProperty(buffer);
            memberRoleList.add(memberRole);
            memberRoles.add(QChatMemberRoleImpl.fromPacket(memberRole));
        }
        // Logging happens after the whole list is read, so a failure while unpacking produces no
        // log block.
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logProtocol("************ QChatGetMemberRolesResponse begin ****************");
            NimLog.logPacket(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResultCode());
            NimLog.logPacketList(pushPacket.getServiceId(), pushPacket.getCommandId(), "roleList", memberRoleList);
            NimLog.logProtocol("************ QChatGetMemberRolesResponse end ****************");
        }
        return null;
    }

    /**
     * Returns null if called before parseResponse, since the field is assigned only there.
     */
    public List<QChatMemberRole> getMemberRoles() {
        return memberRoles;
    }
}
