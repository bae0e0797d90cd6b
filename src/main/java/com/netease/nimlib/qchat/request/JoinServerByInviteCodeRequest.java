/*
 * Wraps a ready ProtoPacket as the entire body of a request and logs it between marker lines. No
 * field is added, validated or defaulted here.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

public class JoinServerByInviteCodeRequest extends BizMessage {

    private final ProtoPacket property;

    public JoinServerByInviteCodeRequest(ProtoPacket property) {
        this.property = property;
    }

    @Override
    public PacketBuilder pack() {
        PacketBuilder pb = new PacketBuilder();
        // The packet is written before logging, so the log shows the same object that went into
        // the body.
        pb.put(property);

        NimLog.logLine("************ QChatJoinServerByInviteCodeRequest begin ****************");

        NimLog.logRequestParam(getServiceId(), getCommandId(), "property", property);

        NimLog.logLine("************ QChatJoinServerByInviteCodeRequest end ****************");

        return pb;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 123;
    }
}
