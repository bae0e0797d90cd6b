/*
 * Decodes a list of member-role records for a channel category. A count is followed by that many
 * property records, with no paging fields first. Each record is turned into a
 * QChatChannelCategoryMemberRole by QChatChannelCategoryMemberRoleImpl.fromProperty, and the raw
 * record is kept for logging.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatChannelCategoryMemberRoleImpl;
import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryMemberRole;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取某分组下某个(多个)成员被分配的身份组信息
 */
@ResponseId(serviceId = 24, commandId = "90")
public class QChatGetChannelCategoryMemberRolesResponse extends MessageEvent {

    /**
     * Null before unpackBody runs. Each call sets it to a new list in the order received.
     */
    private List<QChatChannelCategoryMemberRole> memberRoles;

    public List<QChatChannelCategoryMemberRole> getMemberRoles() {
        return memberRoles;
    }

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // Read directly from the start of the body, since this reply has no paging fields.
        int size = packet.readInt();
        memberRoles = new ArrayList<>();

        List<ProtoPacket> list = new ArrayList<>();
        // A count of 0 or less skips the loop and leaves an empty list. With count 2, two records
        // are consumed and converted in order.
        for (int i = 0; i < size; i++) {
            ProtoPacket protoPacket = PackHelper.readProperty(packet);
            list.add(protoPacket);
            QChatChannelCategoryMemberRole role = QChatChannelCategoryMemberRoleImpl.fromProperty(protoPacket);
            memberRoles.add(role);
        }

        // Logging follows parsing and needs a header. Without one, memberRoles is still filled.
        PacketHeader header = getHeader();
        if (header != null) {
            NimLog.logLine("************ QChatGetChannelCategoryMemberRolesResponse begin ****************");
            NimLog.logMessage(header.getServiceId(), header.getCommandId(), "code = " + getResCode());
            NimLog.logPropertyList(header.getServiceId(), header.getCommandId(), "roleList", list);
            NimLog.logLine("************ QChatGetChannelCategoryMemberRolesResponse end ****************");
        }

        return null;
    }
}
