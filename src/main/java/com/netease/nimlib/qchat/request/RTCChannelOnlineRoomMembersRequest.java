/*
 * Sends a property block built by the caller as the full request body and logs it. It uses service
 * id 0x19, shared with the other RTC channel requests, rather than the 0x18 that most requests
 * here use.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

public class RTCChannelOnlineRoomMembersRequest extends BizMessage {
    private ProtoPacket property;

    public RTCChannelOnlineRoomMembersRequest(ProtoPacket property) {
        this.property = property;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        // Nothing is added to or checked in the property, so its tags come only from the caller.
        builder.writeProperty(property);
        NimLog.log("************ QChatGetRTCChannelOnlineRoomMembersRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "property", property);
        NimLog.log("************ QChatGetRTCChannelOnlineRoomMembersRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 0x19;
    }

    @Override
    public byte getCommandId() {
        return 4;
    }
}
