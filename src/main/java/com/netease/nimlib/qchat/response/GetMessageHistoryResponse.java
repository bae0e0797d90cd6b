/*
 * Decodes a page of message history and feeds it to the message cache. The buffer holds a count
 * followed by that many property packets. These are collected raw, converted together with
 * QChatMessageImpl.fromProperty for getMessages, logged, and then passed unchanged to
 * QChatCacheManager.onMessagesCome.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.cache.QChatCacheManager;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a page of message history and stores it in the message cache.
 */
@ResponseId(serviceId = 24, commandId = "16")
public class GetMessageHistoryResponse extends MessageEvent {

    /**
     * Assigned once per parse from the conversion of the whole raw list.
     */
    private List<QChatMessage> messages;

    @Override
    public Unpack parseResponse(Unpack buffer) throws Exception {
        int size = buffer.readInt();
        // The list is sized from the count; a negative count throws here, before any packet is
        // read.
        List<ProtoPacket> messageList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ProtoPacket message = PackHelper.unpackProperty(buffer);
            messageList.add(message);
        }
        // Same order as the raw packets, since conversion walks messageList in one pass.
        messages = CollectionUtils.convert(messageList, QChatMessageImpl::fromProperty);
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logProtocol("************ QChatGetMessageHistoryResponse begin ****************");
            NimLog.logPacket(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResultCode());
            NimLog.logPacketList(pushPacket.getServiceId(), pushPacket.getCommandId(), "messageList", messageList);
            NimLog.logProtocol("************ QChatGetMessageHistoryResponse end ****************");
        }
        // The raw packets go to the cache after logging; if reading or conversion throws first,
        // nothing is cached.
        QChatCacheManager.getInstance().onMessagesCome(messageList);
        return null;
    }

    /**
     * Null until parseResponse completes the conversion step.
     */
    public List<QChatMessage> getMessages() {
        return messages;
    }
}
