/*
 * Wraps a ProtoPacket prepared by the caller as the only property of a packet for service 24,
 * command 116, logs that property and returns the builder.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

public class GetChannelCategoryBlackWhiteMembersByPageRequest extends BizMessage {


    /**
     * Every field of the request lives in this packet; its tags and values are chosen by whoever
     * builds it, not here.
     */
    private final ProtoPacket property;

    public GetChannelCategoryBlackWhiteMembersByPageRequest(ProtoPacket property) {
        this.property = property;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder packet = new PacketBuilder();
        packet.putProperty(property);


        NimLog.logSection("************ QChatGetChannelCategoryBlackWhiteMembersByPageRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "property", property);
        NimLog.logSection("************ QChatGetChannelCategoryBlackWhiteMembersByPageRequest end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        // Fixed command id for this request kind; it also labels the log lines written in
        // packRequest.
        return 116;
    }
}
