/*
 * Decodes service 15 command 12 responses by reading one property packet and keeping it unparsed
 * for callers through getPayload().
 */
package com.netease.nimlib.avsignalling.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

@ResponseId(serviceId = 15, commandIds = {"12#2"})
public class ChannelBaseInfoResponse extends MessageEvent {

    private ProtoPacket payload;

    @Override
    public Unpack unpackBody(Unpack unpacker) throws Exception {
        // Read without checking isSuccess, unlike CreateChannelResponse.
        payload = PackHelper.readProperty(unpacker);
        return null;
    }

    public ProtoPacket getPayload() {
        return payload;
    }
}
