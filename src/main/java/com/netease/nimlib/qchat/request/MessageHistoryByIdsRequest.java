/*
 * Builds a lookup of messages by server-side reference. One property block names the server and
 * channel, then a list holds one block per message, with its server message id under tag 1 and its
 * time under tag 2. The param is read only when packRequest runs.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.model.QChatMessageRefer;
import com.netease.nimlib.sdk.qchat.param.QChatGetMessageHistoryByIdsParam;

import java.util.ArrayList;
import java.util.List;

public class MessageHistoryByIdsRequest extends BizMessage {
    private final QChatGetMessageHistoryByIdsParam param;

    public MessageHistoryByIdsRequest(QChatGetMessageHistoryByIdsParam param) {
        this.param = param;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        NimLog.log("************ QChatGetMessageHistoryByIdsRequest begin ****************");
        ProtoPacket channelIdInfoPacket = new ProtoPacket();
        // Both ids are unboxed, so the param must supply them; this block is written even when no
        // references follow.
        channelIdInfoPacket.putLong(1, param.getServerId().longValue());
        channelIdInfoPacket.putLong(2, param.getChannelId().longValue());
        builder.writeProperty(channelIdInfoPacket);
        NimLog.logRequestField(getServiceId(), getCommandId(), "QChatChannelIdInfoTag", channelIdInfoPacket);
        List<QChatMessageRefer> messageReferList = param.getMessageReferList();
        // A null or empty reference list writes no list section at all, leaving only the channel
        // block in the body.
        if (messageReferList != null && messageReferList.size() > 0) {
            List<ProtoPacket> list = new ArrayList<>(messageReferList.size());
            for (QChatMessageRefer reference : messageReferList) {
                ProtoPacket referPacket = new ProtoPacket();
                // A null entry still adds an empty packet, keeping one element per input entry.
                // For example, three references with a null middle one send three packets, and the
                // middle one carries no tags.
                if (reference != null) {
                    referPacket.putLong(1, reference.getMsgIdServer());
                    referPacket.putLong(2, reference.getTime());
                }
                list.add(referPacket);
            }
            PackHelper.writeList(builder, list);
            NimLog.logRequestField(getServiceId(), getCommandId(), "QChatQueryHistoryMsgByIdsTags", list);
        }
        NimLog.log("************ QChatGetMessageHistoryByIdsRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 0x18;
    }

    @Override
    public byte getCommandId() {
        return 100;
    }
}
