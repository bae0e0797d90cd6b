/*
 * Builds a subscribe request for a list of server ids on top of QChatSubscribeBaseRequest. The
 * base class packs the notify and operate types, and this class then appends one small packet per
 * server id as a list. The id list is kept by reference and is returned as is by getServerIds.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeType;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅服务器请求
 */
public class QChatSubscribeServerRequest extends QChatSubscribeBaseRequest {

    /**
     * 服务器id列表
     */
    private final List<Long> serverIds;

    public QChatSubscribeServerRequest(QChatSubscribeType notifyType, QChatSubscribeOperateType operateType, List<Long> ids) {
        // The notify type is reduced to its numeric value before it reaches the base class, so
        // notifyType must not be null.
        super(notifyType.getValue(), operateType);
        this.serverIds = ids;
    }

    @Override
    public PacketBuilder packRequest() {
        NimLog.logText("************ QChatSubscribeServerRequest begin ****************");
        PacketBuilder builder = super.packRequest();
        // A null or empty list writes no list at all, so the request carries only the fields
        // packed by the base class.
        if (serverIds != null && serverIds.size() > 0) {
            List<ProtoPacket> protoPackets = new ArrayList<>(serverIds.size());
            for (Long id : serverIds) {
                ProtoPacket protoPacket = new ProtoPacket();
                // A null id still yields an empty packet, so the list length matches the input:
                // [5, null, 7] gives three packets, and the middle one has no tag 1.
                if (id != null) {
                    protoPacket.put(1, id);
                }
                protoPackets.add(protoPacket);
            }

            PackHelper.writeList(builder, protoPackets);
        }

        NimLog.logProperty(getServiceId(), getCommandId(), "serverIds", serverIds);
        NimLog.logText("************ QChatSubscribeServerRequest end ****************");
        return builder;
    }

    public List<Long> getServerIds() {
        return serverIds;
    }

}
