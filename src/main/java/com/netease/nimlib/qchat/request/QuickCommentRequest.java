/*
 * Sends a caller-built property packet as the whole body of a quick-comment request and logs it
 * between marker lines.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

public class QuickCommentRequest extends BizMessage {

    private final ProtoPacket property;

    public QuickCommentRequest(ProtoPacket property) {
        this.property = property;
    }

    @Override
    public PacketBuilder pack() {
        PacketBuilder pb = new PacketBuilder();
        // No tags are added here. The packet is written as received, so all content must be set by
        // the caller beforehand.
        pb.put(property);

        NimLog.logLine("************ QChatQuickCommentRequest begin ****************");

        NimLog.logRequestParam(getServiceId(), getCommandId(), "property", property);

        NimLog.logLine("************ QChatQuickCommentRequest end ****************");
        return pb;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 102;
    }
}
