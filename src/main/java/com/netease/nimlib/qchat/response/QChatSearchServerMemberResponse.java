/*
 * Handles a server-member search reply that is not paged. The body is a count followed by that
 * many property packets, which are collected raw and in order. They are logged as a list when a
 * header is present and exposed unconverted through getMemberList.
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

@ResponseId(serviceId = 24, commandId = "92")
public class QChatSearchServerMemberResponse extends MessageEvent {

    /**
     * Raw member packets in body order; an empty list when the count is 0.
     */
    private List<ProtoPacket> memberList;

    @Override
    public Unpack handleResponse(Unpack body) throws Exception {
        // Unlike the paged search replies, no superclass read comes first, so the count is the
        // first value taken from the body.
        int listNum = body.readSize();

        memberList = new ArrayList<>();
        for (int i = 0; i < listNum; i++) {
            ProtoPacket property = PackHelper.unpackProperty(body);
            memberList.add(property);
        }

        PushPacket pushPacket = getHeader();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatSearchServerMemberResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logPropertyList(pushPacket.getServiceId(), pushPacket.getCommandId(), "memberList", memberList);
            NimLog.logLine("************ QChatSearchServerMemberResponse end ****************");
        }

        // Returns null; the packets are read back through getMemberList.
        return null;
    }

    public List<ProtoPacket> getMemberList() {
        return memberList;
    }
}
