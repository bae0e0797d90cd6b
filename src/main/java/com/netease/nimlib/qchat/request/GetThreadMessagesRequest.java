/*
 * Builds a request for the messages of one thread. The thread is identified by the server and
 * channel of a given message, plus the sender, time, server message id and uuid of the thread's
 * root. The constructor resolves those identifiers once from the param. Pack then writes them as a
 * first packet, followed by a second packet that holds only the query options that are set.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessageQueryOption;
import com.netease.nimlib.sdk.qchat.model.QChatMessageRefer;
import com.netease.nimlib.sdk.qchat.param.QChatGetThreadMessagesParam;

public class GetThreadMessagesRequest extends BizMessage {

    private final long serverId;

    private final long channelId;

    private final String fromAccount;

    private final long time;

    private final long msgIdServer;

    private final String uuid;

    private final QChatMessageQueryOption messageQueryOption;


    /**
     * Everything is read from the param at construction, so the message must be present here. The
     * query option is only stored now and is first dereferenced in pack, which therefore needs it
     * non-null.
     */
    public GetThreadMessagesRequest(QChatGetThreadMessagesParam param) {
        QChatMessage message = param.getMessage();
        serverId = message.getQChatServerId();
        channelId = message.getQChatChannelId();
        // a reply message identifies its thread through the thread refer
        if (message.isRootThread()) {
            fromAccount = message.getFromAccount();
            time = message.getTime();
            msgIdServer = message.getMsgIdServer();
            uuid = message.getUuid();
        } else {
            QChatMessageRefer threadRefer = message.getThreadRefer();
            fromAccount = threadRefer.getFromAccount();
            time = threadRefer.getTime();
            msgIdServer = threadRefer.getMsgIdServer();
            uuid = threadRefer.getUuid();
        }
        messageQueryOption = param.getMessageQueryOption();
    }

    @Override
    public PacketBuilder pack() {
        PacketBuilder pb = new PacketBuilder();

        NimLog.logLine("************ QChatGetThreadMessagesRequest begin ****************");

        ProtoPacket protoPacket = new ProtoPacket();
        protoPacket.put(1, serverId);
        protoPacket.put(2, channelId);
        protoPacket.put(3, fromAccount);
        protoPacket.put(7, time);
        protoPacket.put(14, msgIdServer);
        protoPacket.put(13, uuid);
        // The thread packet is put before the option packet, and the two are logged under separate
        // labels below.
        pb.put(protoPacket);

        // Each option is written only when it is non-null, so an option object with nothing set
        // yields an empty second packet rather than default values.
        ProtoPacket queryOptionPacket = new ProtoPacket();
        Long fromTime = messageQueryOption.getFromTime();
        if (fromTime != null) {
            queryOptionPacket.put(1, fromTime.longValue());
        }
        Long toTime = messageQueryOption.getToTime();
        if (toTime != null) {
            queryOptionPacket.put(2, toTime.longValue());
        }
        Long excludeMessageId = messageQueryOption.getExcludeMessageId();
        if (excludeMessageId != null) {
            queryOptionPacket.put(3, excludeMessageId.longValue());
        }
        Integer limit = messageQueryOption.getLimit();
        if (limit != null) {
            queryOptionPacket.put(4, limit.intValue());
        }
        Boolean reverse = messageQueryOption.isReverse();
        if (reverse != null) {
            // The Boolean is sent as an int, so true becomes 1 and false becomes 0.
            queryOptionPacket.put(5, reverse ? 1 : 0);
        }
        pb.put(queryOptionPacket);

        NimLog.logRequestParam(getServiceId(), getCommandId(), "thread", protoPacket);
        NimLog.logRequestParam(getServiceId(), getCommandId(), "QChatQueryThreadMsgHistoryTag", queryOptionPacket);

        NimLog.logLine("************ QChatGetThreadMessagesRequest end ****************");
        return pb;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 101;
    }

}
