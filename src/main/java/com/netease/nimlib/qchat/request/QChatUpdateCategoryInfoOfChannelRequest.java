/*
 * Packs a property packet built by the caller into a request for service 24, command 60, without
 * changing it, and logs it after packing. No fields are set here, so the packet's tags and values
 * are entirely up to the caller.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

public class QChatUpdateCategoryInfoOfChannelRequest extends BizMessage {

    /**
     * 主要协议属性字段内容
     */
    private final ProtoPacket property;

    public QChatUpdateCategoryInfoOfChannelRequest(ProtoPacket property) {
        this.property = property;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();

        // The same packet object is both packed and logged, so the log matches what was put into
        // the builder.
        builder.putProperty(property);

        NimLog.logText("************ QChatUpdateCategoryInfoOfChannelRequest begin ****************");
        NimLog.logProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logText("************ QChatUpdateCategoryInfoOfChannelRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 60;
    }
}
