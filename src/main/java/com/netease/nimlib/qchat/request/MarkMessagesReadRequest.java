/*
 * Wraps a caller-built property packet as the full body of a mark-read request and logs it. No
 * field is added or checked.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

public class MarkMessagesReadRequest extends BizMessage {

    private ProtoPacket property;

    public MarkMessagesReadRequest(ProtoPacket property) {
        this.property = property;
    }

    @Override
    public PacketBuilder pack() {
        PacketBuilder pb = new PacketBuilder();
        // The packet goes into the body as one unit, and its tags are whatever the caller set.
        pb.put(property);

        NimLog.logLine("************ QChatMarkMessagesReadRequest begin ****************");

        NimLog.logRequestParam(getServiceId(), getCommandId(), "property", property);

        NimLog.logLine("************ QChatMarkMessagesReadRequest end ****************");
        return pb;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 17;
    }
}
