package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BaseRequest;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.marshal.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Packer;

/**
 * Paged query of a server's channels, sent as service 24, command 52.
 */
public class GetChannelsByPageRequest extends BaseRequest {

    private final ProtoPacket property;

    public GetChannelsByPageRequest(long serverId, long timeTag, Integer limit) {
        property = new ProtoPacket();
        property.putLong(1, serverId);
        property.putLong(2, timeTag);
        // Limit is boxed so it can be left out, and then tag 3 is never written.
        if (limit != null) {
            property.putInt(3, limit.intValue());
        }
    }

    @Override
    public Packer packRequest() {
        Packer packet = new Packer();
        packet.putProperty(property);


        NimLog.logSection("************ QChatGetChannelsByPageRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "property", property);
        NimLog.logSection("************ QChatGetChannelsByPageRequest end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return (byte) 24;
    }

    @Override
    public byte getCommandId() {
        return (byte) 52;
    }
}
