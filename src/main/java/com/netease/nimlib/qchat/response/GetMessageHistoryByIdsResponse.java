/*
 * Decodes messages fetched by id and passes them to the message cache. parseResponse first reads
 * all raw property packets. It then converts them in one pass to QChatMessage objects, logs them,
 * and finally hands the raw packets to QChatCacheManager. getMessages returns the converted list.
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
 * Parses messages fetched by id and stores them in the message cache.
 */
@ResponseId(serviceId = 24, commandId = "100")
public class GetMessageHistoryByIdsResponse extends MessageEvent {

    private List<QChatMessage> messages;

    @Override
    public Unpack parseResponse(Unpack buffer) throws Exception {
        int size = buffer.readInt();
        // Presized to the count; a negative count makes this constructor throw
        // IllegalArgumentException instead of yielding an empty list.
        List<ProtoPacket> messageList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ProtoPacket message = PackHelper.unpackProperty(buffer);
            messageList.add(message);
        }
        // Conversion runs only after every packet is read, so an unpacking failure leaves messages
        // unassigned.
        messages = CollectionUtils.convert(messageList, QChatMessageImpl::fromProperty);
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logProtocol("************ QChatGetMessageHistoryByIdsResponse begin ****************");
            NimLog.logPacket(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResultCode());
            NimLog.logPacketList(pushPacket.getServiceId(), pushPacket.getCommandId(), "messageList", messageList);
            NimLog.logProtocol("************ QChatGetMessageHistoryByIdsResponse end ****************");
        }
        // The cache receives the raw packets, not the converted messages, and only as the last
        // step; any exception earlier in the method means the cache is never updated.
        QChatCacheManager.getInstance().onMessagesCome(messageList);
        return null;
    }

    /**
     * Returns null before parsing or if parsing failed before conversion.
     */
    public List<QChatMessage> getMessages() {
        return messages;
    }
}
