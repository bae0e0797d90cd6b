/*
 * Decodes a paged response of banned server members. The inherited page header is read first, then
 * a count followed by that many property packets, each parsed into a QChatBannedServerMember. The
 * raw packets are also kept in a local list so they can be logged between boundary lines when a
 * header is present.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.BannedServerMemberParser;
import com.netease.nimlib.sdk.qchat.model.QChatBannedServerMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 依据分页获取被封禁的成员的列表-响应对象
 */
@ResponseId(serviceId = 24, commandId = "105")
public class BannedServerMembersPageResponse extends PageResponse {

    /**
     * Rebuilt on every unpackBody call, and null until a body has been decoded.
     */
    private List<QChatBannedServerMember> bannedServerMembers;

    @Override
    public Unpack unpackBody(Unpack data) throws Exception {
        super.unpackBody(data);
        int size = data.popInt();
        bannedServerMembers = new ArrayList<>();
        List<ProtoPacket> packets = new ArrayList<>();
        // A count of zero or less leaves the list empty, because the loop never runs.
        for (int i = 0; i < size; i++) {
            ProtoPacket packet = PackHelper.unpackProperty(data);
            packets.add(packet);
            bannedServerMembers.add(BannedServerMemberParser.parse(packet));
        }
        PacketHeader requestPacket = getHeader();
        if (requestPacket != null) {
            NimLog.logResponseBoundary("************ QChatGetBannedServerMembersByPageResponse begin ****************");
            NimLog.logResponse(requestPacket.getServiceId(), requestPacket.getCommandId(), "code = " + getResCode());
            NimLog.logResponseList(requestPacket.getServiceId(), requestPacket.getCommandId(), "bannedServerMemberList", packets);
            NimLog.logResponseBoundary("************ QChatGetBannedServerMembersByPageResponse end ****************");
        }
        // Returns null rather than the remaining stream.
        return null;
    }

    public List<QChatBannedServerMember> getBannedServerMembers() {
        return bannedServerMembers;
    }
}
