/*
 * Wraps a property packet built by the caller into a sync request for service 24, command 19. The
 * packet is logged first and then packed.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * Qchat下同步数据的请求包
 */
public class QChatSyncRequest extends BizMessage {

    /**
     * 主要协议属性字段内容
     */
    private ProtoPacket property;

    public QChatSyncRequest(ProtoPacket property) {
        this.property = property;
    }

    @Override
    public PacketBuilder packRequest() {
        NimLog.logText("************ QChatSyncRequest begin ****************");
        NimLog.logProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logText("************ QChatSyncRequest end ****************");
        // Unlike most of the other requests here, logging runs before packing. Because putProperty
        // returns the builder, the request can be packed and returned in one line.
        return new PacketBuilder().putProperty(property);
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 19;
    }

}
