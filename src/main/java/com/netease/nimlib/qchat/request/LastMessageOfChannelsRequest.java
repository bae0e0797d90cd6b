/*
 * Sends a property block built by the caller as the whole request body, logging it before the
 * PacketBuilder is created.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

public class LastMessageOfChannelsRequest extends BizMessage {
    private ProtoPacket property;

    public LastMessageOfChannelsRequest(ProtoPacket property) {
        this.property = property;
    }


    @Override
    public PacketBuilder packRequest() {
        // Logging comes before packing here, unlike the sibling requests, but both read the same
        // property object, so the log shows exactly what is written below.
        NimLog.log("************ QChatGetLastMessageOfChannelsRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "property", property);
        NimLog.log("************ QChatGetLastMessageOfChannelsRequest end ****************");
        PacketBuilder packetBuilder = new PacketBuilder();
        packetBuilder.writeProperty(property);
        return packetBuilder;
    }

    @Override
    public byte getServiceId() {
        return 0x18;
    }

    @Override
    public byte getCommandId() {
        return 121;
    }
}
