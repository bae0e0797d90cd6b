/*
 * Subscribes to or unsubscribes from servers as a visitor. The constructor fixes the target kind
 * to 7 and keeps the server ID list. The base packRequest writes the header and then calls
 * appendSubscriptions, which wraps each ID in a ProtoPacket at tag 1 and packs the list after the
 * header.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeOperateType;

import java.util.ArrayList;
import java.util.List;

/**
 * 作为访客订阅圈组
 */
public class QChatSubscribeServerAsVisitorRequest extends QChatSubscribeAsVisitorBaseRequest {

    private final List<Long> serverIds;

    public QChatSubscribeServerAsVisitorRequest(QChatSubscribeOperateType operateType, List<Long> serverIds) {
        super(7, operateType);
        this.serverIds = serverIds;
    }

    @Override
    public PacketBuilder packRequest() {
        NimLog.info("************ QChatSubscribeServerAsVisitorRequest begin ****************");
        PacketBuilder builder = super.packRequest();
        NimLog.info("************ QChatSubscribeServerAsVisitorRequest end ****************");
        return builder;
    }

    @Override
    public PacketBuilder appendSubscriptions(PacketBuilder packetBuilder) {

        // 圈组
        List<ProtoPacket> serverIdsPackets = new ArrayList<>();
        // A null or empty list adds nothing after the header.
        if (serverIds != null && serverIds.size() > 0) {
            for (Long serverId : serverIds) {
                ProtoPacket packet = new ProtoPacket();
                // A null ID still yields an empty packet, so the packed list has one entry per
                // input element; two IDs give two packets.
                if (serverId != null) {
                    packet.put(1, serverId);
                }

                serverIdsPackets.add(packet);
            }
            PackHelper.packList(packetBuilder, serverIdsPackets);
        }
        // Logs the encoded packets, so an empty list shows when nothing was appended.
        NimLog.logRequest(getServiceId(), getCommandId(), "serverIds", serverIdsPackets);
        return packetBuilder;
    }

    public List<Long> getServerIds() {
        return serverIds;
    }
}
