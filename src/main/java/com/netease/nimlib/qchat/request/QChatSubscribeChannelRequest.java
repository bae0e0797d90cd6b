/*
 * Subscribes to or unsubscribes from channels as a member. The constructor passes the subscribe
 * type's value to the base as the header type and keeps the channel list. packRequest first gets
 * the header from the base class. It then encodes each channel as a ProtoPacket with server ID at
 * tag 1 and channel ID at tag 2, packs the list after the header, and logs the input.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeType;
import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅频道
 */
public class QChatSubscribeChannelRequest extends QChatSubscribeBaseRequest {

    private final List<QChatChannelIdInfo> channelIds;

    /**
     * subscribeType must not be null, because its value is read here.
     */
    public QChatSubscribeChannelRequest(QChatSubscribeType subscribeType, QChatSubscribeOperateType operateType, List<QChatChannelIdInfo> channelIds) {
        super(subscribeType.getValue(), operateType);
        this.channelIds = channelIds;
    }

    @Override
    public PacketBuilder packRequest() {
        NimLog.info("************ QChatSubscribeChannelRequest begin ****************");
        // The header must be in the builder before the list, so super runs first.
        PacketBuilder packetBuilder = super.packRequest();

        // 频道
        if (channelIds != null && channelIds.size() > 0) {
            // Presized to the input length, since every element yields exactly one packet here.
            List<ProtoPacket> channelProtoPackets = new ArrayList<>(channelIds.size());
            // Entries must be non-null, because getServerId is called on each without a check.
            for (QChatChannelIdInfo qChannelId : channelIds) {
                ProtoPacket channelPropertyPacket = new ProtoPacket();
                // A null ID omits its tag but keeps the element, so positions match the input
                // list.
                if (qChannelId.getServerId() != null) {
                    channelPropertyPacket.put(1, qChannelId.getServerId());
                }

                if (qChannelId.getChannelId() != null) {
                    channelPropertyPacket.put(2, qChannelId.getChannelId());
                }
                channelProtoPackets.add(channelPropertyPacket);
            }
            PackHelper.packList(packetBuilder, channelProtoPackets);
        }

        // Logs the input objects, whereas the visitor variant logs the encoded packets.
        NimLog.logRequest(getServiceId(), getCommandId(), "channelIds", channelIds);
        NimLog.info("************ QChatSubscribeChannelRequest end ****************");
        return packetBuilder;
    }

    public List<QChatChannelIdInfo> getChannelIds() {
        return channelIds;
    }
}
