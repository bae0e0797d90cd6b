/*
 * Builds a paged server listing query at construction from a time tag and an optional limit, then
 * writes and logs the resulting property block in packRequest.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

public class ServersByPageRequest extends BizMessage {

    private final ProtoPacket property = new ProtoPacket();

    public ServersByPageRequest(long timeTag, Integer limit) {
        property.putLong(1, timeTag);
        // The time tag is always set under tag 1; with a null limit, tag 2 is left out and no page
        // size is sent.
        if (limit != null) property.putInt(2, limit.intValue());
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.writeProperty(property);
        NimLog.log("************ QChatGetServersByPageRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "property", property);
        NimLog.log("************ QChatGetServersByPageRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 0x18;
    }

    @Override
    public byte getCommandId() {
        return 0x23;
    }
}
