/*
 * Decodes one page of channel members from a response body and keeps them for callers.
 * parseResponse first lets the paging base class read its own part of the body. It then reads a
 * count and that many property packets, turning each into a QChatServerMember and keeping the raw
 * packets for the log. getMembers returns the list from the most recent parse, and null if no
 * parse has run.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatServerMemberImpl;
import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 24-53
 * 分页获取频道成员
 */
@ResponseId(serviceId = 24, commandId = "53")
public class GetChannelMembersByPageResponse extends PageResponse {

    /**
     * Replaced with a new list on every parse, so a getter call after a second parse sees only the
     * second page.
     */
    private List<QChatServerMember> members;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {
        // This has to run before the count is read. The body is consumed in order, so the base
        // class's fields must come off the stream ahead of the member list.
        super.parseResponse(body);

        // A count of 0 skips the loop and leaves members as an empty list rather than null.
        int size = body.readInt();
        members = new ArrayList<>();
        // Raw packets are gathered only so the log below can print them; they are not exposed.
        List<ProtoPacket> props = new ArrayList<>();
        for(int i = 0; i < size; i++) {
            ProtoPacket p = PackHelper.unpackProperty(body);
            props.add(p);
            members.add(QChatServerMemberImpl.fromProperty(p));
        }

        // 日志
        PushPacket pushPacket = getPushPacket();
        // Without an attached push packet the log block is skipped, while the decoded members are
        // still kept.
        if (pushPacket != null) {
            NimLog.logLine("************ QChatGetChannelMembersByPageResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logList(pushPacket.getServiceId(), pushPacket.getCommandId(), "memberList", props);
            NimLog.logLine("************ QChatGetChannelMembersByPageResponse end ****************");
        }
        // Returns null; results reach callers only through getMembers.
        return null;
    }

    public List<QChatServerMember> getMembers() {
        return members;
    }
}
