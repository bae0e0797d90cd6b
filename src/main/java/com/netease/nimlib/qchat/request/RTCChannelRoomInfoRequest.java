/*
 * Wraps a property block prepared by the caller into a PacketBuilder and logs it; it differs from
 * the token and online-members requests only in its command id.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

public class RTCChannelRoomInfoRequest extends BizMessage {
    /**
     * Not final, but nothing in this class reassigns it after the constructor, so the block passed
     * in is the one that gets packed.
     */
    private ProtoPacket property;

    public RTCChannelRoomInfoRequest(ProtoPacket property) {
        this.property = property;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.writeProperty(property);
        NimLog.log("************ QChatGetRTCChannelRoomInfoRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "property", property);
        NimLog.log("************ QChatGetRTCChannelRoomInfoRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 0x19;
    }

    @Override
    public byte getCommandId() {
        return 3;
    }
}
