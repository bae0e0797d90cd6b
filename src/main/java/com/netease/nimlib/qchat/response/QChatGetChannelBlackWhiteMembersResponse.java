/*
 * Decodes the reply to QChatGetChannelBlackWhiteMembersRequest, which shares its pair 24 and 59.
 * The body starts directly with a count, followed by that many property records. Each record is
 * turned into a QChatServerMember and also kept raw for the log.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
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
 * 获取频道黑/白名单成员列表回包
 */
@ResponseId(serviceId = 24, commandId = "59")
public class QChatGetChannelBlackWhiteMembersResponse extends MessageEvent {

    /**
     * Null before unpackBody. Each call replaces it with a new list.
     */
    private List<QChatServerMember> members;

    public List<QChatServerMember> getMembers() {
        return members;
    }

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // No paging fields come before the count here, unlike the by-page replies that call
        // PageResponse first.
        int size = packet.readInt();
        members = new ArrayList<>();

        List<ProtoPacket> list = new ArrayList<>();
        // A zero or negative count gives an empty list. Records are read strictly in sequence, so
        // each readProperty consumes one record's bytes.
        for (int i = 0; i < size; i++) {
            ProtoPacket protoPacket = PackHelper.readProperty(packet);
            list.add(protoPacket);
            QChatServerMember member = QChatServerMemberImpl.fromProperty(protoPacket);
            members.add(member);
        }

        // Logging happens after parsing and only when a header is set. It does not affect the
        // result.
        PacketHeader header = getHeader();
        if (header != null) {
            NimLog.logLine("************ QChatGetChannelBlackWhiteMembersResponse begin ****************");
            NimLog.logMessage(header.getServiceId(), header.getCommandId(), "code = " + getResCode());
            NimLog.logPropertyList(header.getServiceId(), header.getCommandId(), "memberList", list);
            NimLog.logLine("************ QChatGetChannelBlackWhiteMembersResponse end ****************");
        }

        return null;
    }
}
