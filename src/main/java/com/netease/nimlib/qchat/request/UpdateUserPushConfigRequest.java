/*
 * Updates a user's push settings by sending a caller-built property as the entire body.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

/**
 * 更新用户推送配置请求
 */
public class UpdateUserPushConfigRequest extends BizMessage {
    private ProtoPacket property;

    public UpdateUserPushConfigRequest(ProtoPacket property) {
        this.property = property;
    }

    @Override
    public PacketBuilder buildPacket() {
        // Unlike its sibling requests, this logs before any builder exists; the property is dumped
        // first and written by the chained call below.
        NimLog.log("************ QChatUpdateUserPushConfigRequest begin ****************");
        NimLog.logRequestProperty(getServiceType(), getCommandId(), "property", property);
        NimLog.log("************ QChatUpdateUserPushConfigRequest end ****************");
        // putProperty returns the builder, so creating, writing and returning all happen in one
        // expression.
        return new PacketBuilder().putProperty(property);
    }

    @Override
    public byte getServiceType() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 106;
    }
}
