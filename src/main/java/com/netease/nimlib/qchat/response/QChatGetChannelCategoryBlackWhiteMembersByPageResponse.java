/*
 * Decodes a page of a channel category's black or white list members. PageResponse reads its
 * fields first, then a count and that many property records follow. Each record is turned into a
 * QChatServerMember by QChatServerMemberImpl.fromProperty. The raw records are kept only for the
 * log.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatServerMemberImpl;
import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页查询分组的某个黑/白名单列表回包
 */
@ResponseId(serviceId = 24, commandId = "116")
public class QChatGetChannelCategoryBlackWhiteMembersByPageResponse extends PageResponse {

    /**
     * Null until unpackBody runs. Afterwards it holds the members in the order received.
     */
    private List<QChatServerMember> members;

    public List<QChatServerMember> getMembers() {
        return members;
    }

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // Called before readInt so the count is read after the paging fields.
        super.unpackBody(packet);
        int size = packet.readInt();
        members = new ArrayList<>();

        List<ProtoPacket> list = new ArrayList<>();
        // With count 2, two records are read and converted. A count of zero or less leaves the
        // list empty.
        for (int i = 0; i < size; i++) {
            ProtoPacket protoPacket = PackHelper.readProperty(packet);
            list.add(protoPacket);
            QChatServerMember member = QChatServerMemberImpl.fromProperty(protoPacket);
            members.add(member);
        }

        // Logging is skipped when no header is set. Parsing is already done by then.
        PacketHeader header = getHeader();
        if (header != null) {
            NimLog.logLine("************ QChatGetChannelCategoryBlackWhiteMembersByPageResponse begin ****************");
            NimLog.logMessage(header.getServiceId(), header.getCommandId(), "code = " + getResCode());
            NimLog.logPropertyList(header.getServiceId(), header.getCommandId(), "memberList", list);
            NimLog.logLine("************ QChatGetChannelCategoryBlackWhiteMembersByPageResponse end ****************");
        }

        return null;
    }
}
