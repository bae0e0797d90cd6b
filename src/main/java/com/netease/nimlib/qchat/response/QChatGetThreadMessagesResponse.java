/*
 * Decodes a thread reply in three parts, read strictly in order: the thread's root message as one
 * property packet, a meta packet whose keys 1 and 2 give a tag type and a tag id, and a counted
 * list of reply messages. Once the list is read, the tag pair is combined with the root message's
 * server id and time into a QChatMessageThreadInfo. Callers read the root, the thread info and the
 * replies through the three getters.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.qchat.model.QChatMessageThreadInfoImpl;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessageThreadInfo;

import java.util.ArrayList;
import java.util.List;

@ResponseId(serviceId = 24, commandId = "101")
public class QChatGetThreadMessagesResponse extends MessageEvent {

    /**
     * Root message of the thread, built from the first packet.
     */
    private QChatMessage message;
    /**
     * Built from the tag pair and the root message, not read directly from the wire.
     */
    private QChatMessageThreadInfo threadInfo;
    /**
     * Replies in wire order, presized to the count.
     */
    private List<QChatMessage> messages;

    @Override
    public Unpack parse(Unpack unpack) throws Exception {
        ProtoPacket threadPacket = PackHelper.unpackProperty(unpack);
        message = QChatMessageImpl.fromProperty(threadPacket);
        // Must be read before the count, because it sits between the root message and the reply
        // list.
        ProtoPacket threadMetaPacket = PackHelper.unpackProperty(unpack);
        int tagType = threadMetaPacket.getInteger(1);
        long tagId = threadMetaPacket.getLong(2);
        int count = unpack.popInt();
        messages = new ArrayList<>(count);
        List<ProtoPacket> propList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ProtoPacket packet = PackHelper.unpackProperty(unpack);
            propList.add(packet);
            messages.add(QChatMessageImpl.fromProperty(packet));
        }
        // Depends on the root message from the first step. For example, tag type 1, tag id 42 and
        // a root with server id 7 and time t give thread info (1, 42, 7, t).
        threadInfo = new QChatMessageThreadInfoImpl(tagType, tagId, message.getMsgIdServer(), message.getTime());
        PacketHeader header = getHeader();
        if (header != null) {
            NimLog.logLine("************ QChatGetThreadMessagesResponse begin ****************");
            NimLog.logInfo(header.getServiceId(), header.getCommandId(), "code = " + getResCode());
            NimLog.logObject(header.getServiceId(), header.getCommandId(), "thread", threadPacket);
            NimLog.logObject(header.getServiceId(), header.getCommandId(), "QChatThreadTalkMetaTag", threadMetaPacket);
            NimLog.logObject(header.getServiceId(), header.getCommandId(), "messages", propList);
            NimLog.logLine("************ QChatGetThreadMessagesResponse end ****************");
        }
        return null;
    }

    public QChatMessage getMessage() {
        return message;
    }

    public QChatMessageThreadInfo getThreadInfo() {
        return threadInfo;
    }

    public List<QChatMessage> getMessages() {
        return messages;
    }
}
