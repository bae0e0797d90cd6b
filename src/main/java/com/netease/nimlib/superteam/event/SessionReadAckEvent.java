package com.netease.nimlib.superteam.event;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.util.List;

/**
 * The answer to the session sync (21/19): a property for each super team session read after the
 * version it sent, with the session id at tag 2 and the time it is read up to at tag 3.
 */
@ResponseId(serviceId = 21, commandId = "19")
public class SessionReadAckEvent extends MessageEvent {

    private List<ProtoPacket> packets;

    @Override
    public Unpack parse(Unpack body) {
        // The properties are kept raw. Reading the session id at tag 2 and the time at tag 3 is
        // left to whoever takes the list.
        packets = PackHelper.unpackPropertyList(body);
        return null;
    }

    public List<ProtoPacket> getPackets() {
        return packets;
    }
}
