/*
 * Decodes quick-comment details for messages and stores them in the cache. All property packets
 * are read first and then converted together with QChatMessageQuickCommentDetailImpl.fromProperty.
 * They are logged, and the raw packets are finally passed to
 * QChatCacheManager.onQuickCommentsCome. getQuoteMessageDetails returns the converted list.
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
import com.netease.nimlib.qchat.model.QChatMessageQuickCommentDetailImpl;
import com.netease.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses quick comment details of messages and stores them in the cache.
 */
@ResponseId(serviceId = 24, commandId = "103")
public class GetQuoteMessagesResponse extends MessageEvent {

    /**
     * Holds the concrete implementation type; assigned once per parse after all packets are read.
     */
    private List<QChatMessageQuickCommentDetailImpl> quoteMessageDetails;

    @Override
    public Unpack parseResponse(Unpack buffer) throws Exception {
        int size = buffer.readInt();
        // Presized from the count; a negative count throws IllegalArgumentException here, before
        // any packet is read.
        List<ProtoPacket> messageQuickCommentDetails = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ProtoPacket detail = PackHelper.unpackProperty(buffer);
            messageQuickCommentDetails.add(detail);
        }
        // Converted in a single pass after reading, so an unpacking failure leaves this field
        // unassigned.
        quoteMessageDetails = CollectionUtils.convertList(messageQuickCommentDetails, true, QChatMessageQuickCommentDetailImpl::fromProperty);
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logProtocol("************ QChatGetQuoteMessagesResponse begin ****************");
            NimLog.logPacket(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResultCode());
            NimLog.logPacketList(pushPacket.getServiceId(), pushPacket.getCommandId(), "messageQuickCommentDetails", messageQuickCommentDetails);
            NimLog.logProtocol("************ QChatGetQuoteMessagesResponse end ****************");
        }
        // The cache receives the raw packets, not the converted details, and only after logging;
        // an earlier exception means the cache is not updated.
        QChatCacheManager.getInstance().onQuickCommentsCome(messageQuickCommentDetails);
        return null;
    }

    /**
     * Returns null before parsing or if parsing failed before conversion.
     */
    public List<QChatMessageQuickCommentDetailImpl> getQuoteMessageDetails() {
        return quoteMessageDetails;
    }
}
