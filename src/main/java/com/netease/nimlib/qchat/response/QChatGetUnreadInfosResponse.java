/*
 * Decodes a reply that lists unread states: an int count followed by that many property packets,
 * each turned into a QChatUnreadInfo in arrival order. The list is exposed through getUnreadInfos
 * after parse, and the raw packets are logged when a header is present.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatUnreadInfoImpl;
import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;

import java.util.ArrayList;
import java.util.List;

@ResponseId(serviceId = 24, commandId = "27")
public class QChatGetUnreadInfosResponse extends MessageEvent {

    /**
     * Empty rather than null when the count is zero.
     */
    private List<QChatUnreadInfo> unreadInfos;

    @Override
    public Unpack parse(Unpack unpack) throws Exception {
        // The count is the first int of the body and sets how many packets the loop reads.
        int count = unpack.popInt();
        unreadInfos = new ArrayList<>();
        // Only feeds the log below.
        List<ProtoPacket> propList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ProtoPacket packet = PackHelper.unpackProperty(unpack);
            propList.add(packet);
            unreadInfos.add(QChatUnreadInfoImpl.fromProperty(packet));
        }
        PacketHeader header = getHeader();
        if (header != null) {
            NimLog.logLine("************ QChatGetUnreadInfosResponse begin ****************");
            NimLog.logInfo(header.getServiceId(), header.getCommandId(), "code = " + getResCode());
            NimLog.logObject(header.getServiceId(), header.getCommandId(), "unreadInfoList", propList);
            NimLog.logLine("************ QChatGetUnreadInfosResponse end ****************");
        }
        // Returns null; results are kept in the field.
        return null;
    }

    public List<QChatUnreadInfo> getUnreadInfos() {
        return unreadInfos;
    }
}
