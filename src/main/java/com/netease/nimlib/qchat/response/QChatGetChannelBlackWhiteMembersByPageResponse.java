/*
 * Decodes one page of channel black or white list members. PageResponse reads its part of the body
 * first. A count and that many property records follow, and each record becomes a
 * QChatServerMember. The raw records are kept only to be logged after parsing.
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
 * 分页查询频道的某个黑/白名单列表回包
 */
@ResponseId(serviceId = 24, commandId = "57")
public class QChatGetChannelBlackWhiteMembersByPageResponse extends PageResponse {

    /**
     * Null until unpackBody runs. Afterwards it is a list, which is empty when the count is zero.
     */
    private List<QChatServerMember> members;

    public List<QChatServerMember> getMembers() {
        return members;
    }

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // Must run first so the count is read from the bytes after PageResponse's fields. Any
        // other order would misalign every later value.
        super.unpackBody(packet);
        int size = packet.readInt();
        members = new ArrayList<>();

        List<ProtoPacket> list = new ArrayList<>();
        // A count of 0 or less skips the loop. With count 2, two records are read in order and
        // members holds two entries.
        for (int i = 0; i < size; i++) {
            ProtoPacket protoPacket = PackHelper.readProperty(packet);
            list.add(protoPacket);
            QChatServerMember member = QChatServerMemberImpl.fromProperty(protoPacket);
            members.add(member);
        }

        PacketHeader header = getHeader();
        if (header != null) {
            NimLog.logLine("************ QChatGetChannelBlackWhiteMembersByPageResponse begin ****************");
            NimLog.logMessage(header.getServiceId(), header.getCommandId(), "code = " + getResCode());
            // The raw records are logged under memberList only when a header exists. Logging does
            // not change members.
            NimLog.logPropertyList(header.getServiceId(), header.getCommandId(), "memberList", list);
            NimLog.logLine("************ QChatGetChannelBlackWhiteMembersByPageResponse end ****************");
        }

        return null;
    }
}
