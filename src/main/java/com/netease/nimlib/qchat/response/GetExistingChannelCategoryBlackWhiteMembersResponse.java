/*
 * Decodes the members on a channel category's black or white list. parseResponse reads a count
 * followed by that many property packets. It converts each with QChatServerMemberImpl.fromProperty
 * and saves the raw packets for logging. Logging happens only when a push packet is attached.
 * getMembers returns the members from the most recent parse.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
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
 * 24-118
 * 获取频道分组黑白名单成员
 */
@ResponseId(serviceId = 24, commandId = "118")
public class GetExistingChannelCategoryBlackWhiteMembersResponse extends MessageEvent {

    /**
     * Null until parseResponse runs; replaced, not appended to, on each parse.
     */
    private List<QChatServerMember> members;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {
        // No header precedes the count. For example, a count of 2 means two member packets are
        // read and converted.
        int size = body.readInt();
        members = new ArrayList<>();
        // Raw packets are kept solely so the log can print them.
        List<ProtoPacket> props = new ArrayList<>();
        for(int i = 0; i < size; i++) {
            ProtoPacket p = PackHelper.unpackProperty(body);
            props.add(p);
            members.add(QChatServerMemberImpl.fromProperty(p));
        }

        // 日志
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatGetExistingChannelCategoryBlackWhiteMembersResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logList(pushPacket.getServiceId(), pushPacket.getCommandId(), "memberList", props);
            NimLog.logLine("************ QChatGetExistingChannelCategoryBlackWhiteMembersResponse end ****************");
        }
        // Returns null; the members are exposed through getMembers.
        return null;
    }

    public List<QChatServerMember> getMembers() {
        return members;
    }
}
