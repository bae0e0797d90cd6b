/*
 * Sends a caller-built property packet as the only body content, and logs it before the builder is
 * even created.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

public class GetUserPushConfigsRequest extends BizMessage {

    private ProtoPacket property;

    public GetUserPushConfigsRequest(ProtoPacket property) {
        this.property = property;
    }

    @Override
    public PacketBuilder pack() {

        NimLog.logLine("************ QChatGetUserPushConfigsRequest begin ****************");

        NimLog.logRequestParam(getServiceId(), getCommandId(), "property", property);

        NimLog.logLine("************ QChatGetUserPushConfigsRequest end ****************");

        // Unlike most sibling requests here, the packet is logged first and only then written into
        // a fresh builder, which is returned directly.
        return new PacketBuilder().put(property);
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 107;
    }
}
