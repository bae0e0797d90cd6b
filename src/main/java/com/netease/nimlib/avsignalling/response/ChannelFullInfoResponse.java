/*
 * Decodes service 15 command 11 responses by reading one property packet and keeping it unparsed
 * for callers through getPayload().
 */
package com.netease.nimlib.avsignalling.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

@ResponseId(serviceId = 15, commandIds = {"11#2"})
public class ChannelFullInfoResponse extends MessageEvent {

    private ProtoPacket payload;

    @Override
    public Unpack unpackBody(Unpack unpacker) throws Exception {
        // Only one property packet is read, and the result code is not checked before reading it.
        payload = PackHelper.readProperty(unpacker);
        return null;
    }


    public ProtoPacket getPayload() {
        return payload;
    }

}
