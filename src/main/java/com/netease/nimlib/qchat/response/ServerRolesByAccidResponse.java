/*
 * Decodes the server roles held by an account. The buffer holds a count followed by that many
 * property packets. Each is kept raw for logging and converted with QChatServerRoleImpl.fromPacket
 * into the list that getServerRoles returns.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatServerRoleImpl;
import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the server roles held by an account.
 */
@ResponseId(serviceId = 24, commandId = "76")
public class ServerRolesByAccidResponse extends MessageEvent {

    /**
     * Converted roles in stream order; assigned only inside parseResponse.
     */
    private List<QChatServerRole> serverRoles;

    @Override
    public Unpack parseResponse(Unpack buffer) throws Exception {
        // A count of zero or less leaves serverRoles empty.
        int size = buffer.readInt();
        serverRoles = new ArrayList<>();
        // Raw packets are kept only to log them as received.
        List<ProtoPacket> roleList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ProtoPacket role = PackHelper.unpackProperty(buffer);
            roleList.add(role);
            serverRoles.add(QChatServerRoleImpl.fromPacket(role));
        }
        // The log block appears only when a push packet is attached.
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logProtocol("************ QChatGetServerRolesByAccidResponse begin ****************");
            NimLog.logPacket(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResultCode());
            NimLog.logPacketList(pushPacket.getServiceId(), pushPacket.getCommandId(), "roleList", roleList);
            NimLog.logProtocol("************ QChatGetServerRolesByAccidResponse end ****************");
        }
        return null;
    }

    /**
     * Returns null if parsing has not happened.
     */
    public List<QChatServerRole> getServerRoles() {
        return serverRoles;
    }
}
