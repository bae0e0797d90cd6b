/*
 * Handles a paged channel-search reply. The cursor-page superclass is handed the body first; after
 * that, a count and that many property packets are read as raw channel entries. The entries are
 * logged when a header is present and exposed through getChannelList.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;

import java.util.ArrayList;
import java.util.List;

@ResponseId(serviceId = 24, commandId = "93")
public class QChatSearchChannelResponse extends CursorPageResponse {
    /**
     * Raw channel packets in body order, not decoded in this class; empty when the count is 0.
     */
    private List<ProtoPacket> channelList;

    @Override
    public Unpack handleResponse(Unpack body) throws Exception {
        // The superclass is given the body before readSize, so whatever it reads comes before the
        // count; moving this call would change which value is read as the count.
        super.handleResponse(body);
        int listNum = body.readSize();

        channelList = new ArrayList<>();
        // Each iteration unpacks exactly one packet, so the loop consumes listNum packets in
        // sequence.
        for (int i = 0; i < listNum; i++) {
            ProtoPacket property = PackHelper.unpackProperty(body);
            channelList.add(property);
        }

        PushPacket pushPacket = getHeader();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatSearchChannelResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logPropertyList(pushPacket.getServiceId(), pushPacket.getCommandId(), "channelList", channelList);
            NimLog.logLine("************ QChatSearchChannelResponse end ****************");
        }

        return null;
    }

    public List<ProtoPacket> getChannelList() {
        return channelList;
    }
}
