/*
 * Subscribes to or unsubscribes from channels as a visitor. The constructor fixes the target kind
 * to 6 and keeps the channel list. The base packRequest writes the header and then calls
 * appendSubscriptions. That method turns each channel into a ProtoPacket with server ID at tag 1
 * and channel ID at tag 2, and packs the list after the header. packRequest itself only adds
 * banner logs around the base call.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeOperateType;
import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 作为访客订阅频道
 */
public class QChatSubscribeChannelAsVisitorRequest extends QChatSubscribeAsVisitorBaseRequest {

    private final List<QChatChannelIdInfo> channelIds;

    public QChatSubscribeChannelAsVisitorRequest(QChatSubscribeOperateType operateType, List<QChatChannelIdInfo> channelIds) {
        super(6, operateType);
        this.channelIds = channelIds;
    }

    @Override
    public PacketBuilder packRequest() {
        NimLog.info("************ QChatSubscribeChannelAsVisitorRequest begin ****************");
        PacketBuilder builder = super.packRequest();
        NimLog.info("************ QChatSubscribeChannelAsVisitorRequest end ****************");
        return builder;
    }

    @Override
    public PacketBuilder appendSubscriptions(PacketBuilder packetBuilder) {

        // 圈组频道
        List<ProtoPacket> channelIdsPackets = new ArrayList<>();
        // A null or empty list adds nothing after the header; the log then records an empty list.
        if (channelIds != null && channelIds.size() > 0) {
            for (QChatChannelIdInfo qChatChannelIdInfo : channelIds) {
                ProtoPacket packet = new ProtoPacket();

                // Null entries are skipped, so the packed list can be shorter than the input.
                if (qChatChannelIdInfo == null) {
                    continue;
                }

                // A null server or channel ID leaves that tag out, but the element is still added.
                if (qChatChannelIdInfo.getServerId() != null) {
                    packet.put(1, qChatChannelIdInfo.getServerId());
                }

                if (qChatChannelIdInfo.getChannelId() != null) {
                    packet.put(2, qChatChannelIdInfo.getChannelId());
                }

                channelIdsPackets.add(packet);
            }
            PackHelper.packList(packetBuilder, channelIdsPackets);
        }
        // Logs the encoded packets rather than the input objects.
        NimLog.logRequest(getServiceId(), getCommandId(), "channelIds", channelIdsPackets);
        return packetBuilder;
    }

    public List<QChatChannelIdInfo> getChannelIds() {
        return channelIds;
    }
}
