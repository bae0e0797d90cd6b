/*
 * Decodes the members currently online in an RTC channel room. The buffer holds a count and then
 * that many property packets. Each packet is kept raw for the log and converted with
 * QChatRTCChannelOnlineMemberImpl.fromPacket into the list returned by getOnlineMembers.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatRTCChannelOnlineMemberImpl;
import com.netease.nimlib.sdk.qchat.model.QChatRTCChannelOnlineMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the members currently online in an RTC channel room.
 */
@ResponseId(serviceId = 25, commandId = "4")
public class GetRTCChannelOnlineRoomMembersResponse extends MessageEvent {

    /**
     * Filled in stream order, one entry per packet.
     */
    private List<QChatRTCChannelOnlineMember> onlineMembers;

    @Override
    public Unpack parseResponse(Unpack buffer) throws Exception {
        // A count of zero or less skips the loop, leaving an empty list.
        int size = buffer.readInt();
        onlineMembers = new ArrayList<>();
        // Raw packets are kept only so the log shows the members as received.
        List<ProtoPacket> memberList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ProtoPacket member = PackHelper.unpackProperty(buffer);
            memberList.add(member);
            onlineMembers.add(QChatRTCChannelOnlineMemberImpl.fromPacket(member));
        }
        // Nothing is logged unless a push packet is attached; the parsed list is unaffected.
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logProtocol("************ QChatGetRTCChannelOnlineRoomMembersResponse begin ****************");
            NimLog.logPacket(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResultCode());
            NimLog.logPacketList(pushPacket.getServiceId(), pushPacket.getCommandId(), "memberList", memberList);
            NimLog.logProtocol("************ QChatGetRTCChannelOnlineRoomMembersResponse end ****************");
        }
        return null;
    }

    /**
     * Returns null if parseResponse has not run.
     */
    public List<QChatRTCChannelOnlineMember> getOnlineMembers() {
        return onlineMembers;
    }
}
