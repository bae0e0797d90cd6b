/*
 * Packs a property packet built by the caller into a request for service 24, command 113, without
 * changing it, and logs it between marker lines. No tags are filled here, so the caller decides
 * what the request carries.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * 更新分组黑白名单身份组请求
 */
public class QChatUpdateChannelCategoryBlackWhiteRolesRequest extends BizMessage {
    /**
     * 主要协议属性字段内容
     */
    private final ProtoPacket property;

    public QChatUpdateChannelCategoryBlackWhiteRolesRequest(ProtoPacket property) {
        this.property = property;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();

        // The stored packet is packed as it stands at call time, because it is held by reference
        // rather than copied.
        builder.putProperty(property);

        NimLog.logText("************ QChatUpdateChannelCategoryBlackWhiteRolesRequest begin ****************");
        NimLog.logProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logText("************ QChatUpdateChannelCategoryBlackWhiteRolesRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 113;
    }
}
