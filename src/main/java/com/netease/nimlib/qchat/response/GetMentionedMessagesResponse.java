/*
 * Decodes a page of messages that mention the current user. The cursor-page base class parses its
 * part of the buffer first. After that a count and that many property packets follow, each
 * converted with QChatMessageImpl.fromProperty into the list returned by getMessages.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a page of messages that mention the current user.
 */
@ResponseId(serviceId = 24, commandId = "127")
public class GetMentionedMessagesResponse extends CursorPageResponse {

    private List<QChatMessage> messages;

    @Override
    public Unpack parseResponse(Unpack buffer) throws Exception {
        // The base parse runs first on the same buffer, so any paging fields it reads sit ahead of
        // the message count; moving this call after the loop would misread both.
        super.parseResponse(buffer);
        // A count of zero or less leaves messages as an empty list.
        int size = buffer.readInt();
        List<ProtoPacket> msgList = new ArrayList<>();
        messages = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ProtoPacket msg = PackHelper.unpackProperty(buffer);
            msgList.add(msg);
            // Conversion happens per packet inside the loop, so a failing packet stops parsing
            // with the list partly filled.
            messages.add(QChatMessageImpl.fromProperty(msg));
        }
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logProtocol("************ QChatGetMentionedMessagesResponse begin ****************");
            NimLog.logPacket(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResultCode());
            NimLog.logPacketList(pushPacket.getServiceId(), pushPacket.getCommandId(), "msgList", msgList);
            NimLog.logProtocol("************ QChatGetMentionedMessagesResponse end ****************");
        }
        return null;
    }

    /**
     * Returns null if parseResponse has not run.
     */
    public List<QChatMessage> getMessages() {
        return messages;
    }
}
