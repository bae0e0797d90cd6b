/*
 * Packs a property packet built by the caller into a member ban update request for service 24,
 * command 104, without changing it. It then logs the packet between marker lines. This class sets
 * no tags itself.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * 更新服务器成员禁言请求
 */
public class QChatUpdateServerMemberBanRequest extends BizMessage {

    /**
     * 主要协议属性字段内容
     */
    private final ProtoPacket property;

    public QChatUpdateServerMemberBanRequest(ProtoPacket property) {
        this.property = property;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();

        // The same packet object is packed and then logged, so the log reflects exactly what was
        // put into the builder.
        builder.putProperty(property);

        NimLog.logText("************ QChatUpdateServerMemberBanRequest begin ****************");
        NimLog.logProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logText("************ QChatUpdateServerMemberBanRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 104;
    }
}
