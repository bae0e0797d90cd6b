/*
 * Builds an unread-info query from channel id pairs. Each QChatChannelIdInfo becomes a ProtoPacket
 * holding the server id at tag 1 and the channel id at tag 2, and the packets are written as one
 * list.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;

import java.util.ArrayList;
import java.util.List;

public class QChatGetUnreadInfosRequest extends BizMessage {

    private final List<QChatChannelIdInfo> channelIdInfos;

    public QChatGetUnreadInfosRequest(List<QChatChannelIdInfo> channelIdInfos) {
        this.channelIdInfos = channelIdInfos;
    }

    @Override
    public PacketBuilder pack() {
        PacketBuilder pb = new PacketBuilder();
        // A null or empty input writes no list, so the body stays empty.
        if (channelIdInfos != null && channelIdInfos.size() > 0) {
            List<ProtoPacket> packets = new ArrayList<>(channelIdInfos.size());
            for (QChatChannelIdInfo info : channelIdInfos) {
                ProtoPacket packet = new ProtoPacket();
                // Both ids are unboxed, so every info must carry non-null server and channel ids,
                // or pack throws.
                packet.put(1, info.getServerId().longValue());
                packet.put(2, info.getChannelId().longValue());
                packets.add(packet);
            }
            PackHelper.writeList(pb, packets);
        }

        NimLog.logLine("************ QChatGetUnreadInfosRequest begin ****************");

        NimLog.logRequestParam(getServiceId(), getCommandId(), "ids", channelIdInfos);

        NimLog.logLine("************ QChatGetUnreadInfosRequest end ****************");
        return pb;
    }

    /**
     * Returns the list passed to the constructor, which is the same reference pack reads.
     */
    public List<QChatChannelIdInfo> getChannelIdInfos() {
        return channelIdInfos;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 27;
    }

}
