/*
 * Decodes thread information for a set of messages. After a leading count, each property packet is
 * read into a raw list for logging. Its numbered fields are copied directly into a
 * QChatMessageThreadInfoImpl, with no separate model factory. getThreadInfos returns those objects
 * in stream order.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatMessageThreadInfoImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses thread information for a set of messages.
 */
@ResponseId(serviceId = 24, commandId = "108")
public class GetMessageThreadInfosResponse extends MessageEvent {

    /**
     * Exposes the concrete implementation type rather than an interface; filled only by
     * parseResponse.
     */
    private List<QChatMessageThreadInfoImpl> threadInfos;

    @Override
    public Unpack parseResponse(Unpack buffer) throws Exception {
        // A zero or negative count leaves threadInfos empty.
        int size = buffer.readInt();
        threadInfos = new ArrayList<>();
        List<ProtoPacket> messageThreadInfos = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ProtoPacket messageThreadInfo = PackHelper.unpackProperty(buffer);
            messageThreadInfos.add(messageThreadInfo);
            // Tags 1 to 4 hold the thread reason, the oldest and latest thread message ids, and
            // the message id. The constructor takes them in that same order, so swapping two long
            // tags would silently mix up ids.
            int threadReason = messageThreadInfo.getInteger(1);
            long oldestThreadMessageId = messageThreadInfo.getLong(2);
            long latestThreadMessageId = messageThreadInfo.getLong(3);
            long msgId = messageThreadInfo.getLong(4);
            // One object per packet; each packet's fields are read before the next packet is
            // unpacked.
            threadInfos.add(new QChatMessageThreadInfoImpl(threadReason, oldestThreadMessageId, latestThreadMessageId, msgId));
        }
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logProtocol("************ QChatGetMessageThreadInfosResponse begin ****************");
            NimLog.logPacket(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResultCode());
            NimLog.logPacketList(pushPacket.getServiceId(), pushPacket.getCommandId(), "messageThreadInfos", messageThreadInfos);
            NimLog.logProtocol("************ QChatGetMessageThreadInfosResponse end ****************");
        }
        return null;
    }

    /**
     * Returns null before parsing.
     */
    public List<QChatMessageThreadInfoImpl> getThreadInfos() {
        return threadInfos;
    }
}
