/*
 * Decodes a page of a channel category's black or white list roles. PageResponse reads its fields
 * first, then a count and that many property records follow. Each record is turned into a
 * QChatServerRole by QChatServerRoleImpl.fromProperty. The raw records are kept only for the log.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatServerRoleImpl;
import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页获取分组黑/白名单身份组列表
 */
@ResponseId(serviceId = 24, commandId = "114")
public class QChatGetChannelCategoryBlackWhiteRolesByPageResponse extends PageResponse {

    /**
     * Null until unpackBody runs. Afterwards it holds the roles in the order received.
     */
    private List<QChatServerRole> roles;

    public List<QChatServerRole> getRoles() {
        return roles;
    }

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // Must come before readInt, or the count would be read from the paging fields.
        super.unpackBody(packet);
        int size = packet.readInt();
        roles = new ArrayList<>();

        List<ProtoPacket> list = new ArrayList<>();
        // With count 3, three records are read in sequence. A zero or negative count yields an
        // empty list, not null.
        for (int i = 0; i < size; i++) {
            ProtoPacket protoPacket = PackHelper.readProperty(packet);
            list.add(protoPacket);
            QChatServerRole role = QChatServerRoleImpl.fromProperty(protoPacket);
            roles.add(role);
        }

        // Only logs when a header is present. The roles list is already complete at this point.
        PacketHeader header = getHeader();
        if (header != null) {
            NimLog.logLine("************ QChatGetChannelCategoryBlackWhiteRolesByPageResponse begin ****************");
            NimLog.logMessage(header.getServiceId(), header.getCommandId(), "code = " + getResCode());
            NimLog.logPropertyList(header.getServiceId(), header.getCommandId(), "roleList", list);
            NimLog.logLine("************ QChatGetChannelCategoryBlackWhiteRolesByPageResponse end ****************");
        }

        return null;
    }
}
