/*
 * Handles the reply to a channel-member search. The body is a count followed by that many property
 * packets, which are collected raw without being decoded into member objects. They are logged as a
 * list when a header is present and returned through getMemberList.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索频道成员
 */
@ResponseId(serviceId = 24, commandId = "95")
public class QChatSearchChannelMembersResponse extends MessageEvent {
    /**
     * Raw member packets in the order they were read from the body.
     */
    private List<ProtoPacket> memberList;

    @Override
    public Unpack handleResponse(Unpack body) throws Exception {
        // The count comes first and drives the loop; with 0 the list is empty, never null, once
        // this runs.
        int listNum = body.readSize();

        memberList = new ArrayList<>();
        for (int i = 0; i < listNum; i++) {
            ProtoPacket property = PackHelper.unpackProperty(body);
            memberList.add(property);
        }

        PushPacket pushPacket = getHeader();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatSearchChannelMembersResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logPropertyList(pushPacket.getServiceId(), pushPacket.getCommandId(), "memberList", memberList);
            NimLog.logLine("************ QChatSearchChannelMembersResponse end ****************");
        }
        // Returns null; the collected packets are read back through getMemberList.
        return null;
    }

    public List<ProtoPacket> getMemberList() {
        return memberList;
    }
}
