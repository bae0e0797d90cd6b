/*
 * Decodes all roles of a channel category. The body is a count followed by that many property
 * records, with nothing before the count. Each record is turned into a QChatChannelCategoryRole by
 * QChatChannelCategoryRoleImpl.fromProperty, and the raw record is also kept for the log.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatChannelCategoryRoleImpl;
import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryRole;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取分组下所有身份组信息
 */
@ResponseId(serviceId = 24, commandId = "86")
public class QChatGetChannelCategoryRolesResponse extends MessageEvent {

    /**
     * Null until unpackBody runs. Each call replaces it with a fresh list.
     */
    private List<QChatChannelCategoryRole> roles;

    public List<QChatChannelCategoryRole> getRoles() {
        return roles;
    }

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // Read first, because no paging fields precede it in this reply.
        int size = packet.readInt();
        roles = new ArrayList<>();

        List<ProtoPacket> list = new ArrayList<>();
        // A zero or negative count yields an empty list. With count 3, three records are read,
        // each consuming its own bytes in turn.
        for (int i = 0; i < size; i++) {
            ProtoPacket protoPacket = PackHelper.readProperty(packet);
            list.add(protoPacket);
            QChatChannelCategoryRole role = QChatChannelCategoryRoleImpl.fromProperty(protoPacket);
            roles.add(role);
        }

        // Logs under roleList only when a header is set. The parsed roles are unaffected either
        // way.
        PacketHeader header = getHeader();
        if (header != null) {
            NimLog.logLine("************ QChatGetChannelCategoryRolesResponse begin ****************");
            NimLog.logMessage(header.getServiceId(), header.getCommandId(), "code = " + getResCode());
            NimLog.logPropertyList(header.getServiceId(), header.getCommandId(), "roleList", list);
            NimLog.logLine("************ QChatGetChannelCategoryRolesResponse end ****************");
        }

        return null;
    }
}
