/*
 * Packs a property packet built by the caller into a request for service 24, command 83, without
 * changing it. It then logs the packet between begin and end marker lines. The packet is held by
 * reference, so edits made to it after construction show up in the next packRequest call.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

public class QChatAddChannelCategoryRoleRequest extends BizMessage {

    /**
     * 主要协议属性字段内容
     */
    private final ProtoPacket property;

    public QChatAddChannelCategoryRoleRequest(ProtoPacket property) {
        this.property = property;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();

        // The packet is added before logging, so the log shows exactly what went into this
        // builder.
        builder.putProperty(property);

        NimLog.logText("************ QChatAddChannelCategoryRoleRequest begin ****************");
        NimLog.logProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logText("************ QChatAddChannelCategoryRoleRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 83;
    }
}
