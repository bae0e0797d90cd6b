package com.netease.nimlib.avsignalling.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.push.packet.property.ProtoPacket;

/**
 * Registered for command 11; the whole body is one property packet kept raw.
 */
@ResponseInfo(serviceId = 15, commandIds = {"11#2"})
public class ChannelFullInfoResponse extends Response {

    private ProtoPacket payload;

    @Override
    public com.netease.nimlib.push.packet.pack.Unpacker unpackBody(com.netease.nimlib.push.packet.pack.Unpacker unpacker) throws Exception {
        // Read without checking the result code, so a failed response may still hold a payload.
        payload = com.netease.nimlib.push.packet.pack.UnpackHelper.readProperty(unpacker);
        return null;
    }


    public ProtoPacket getPayload() {
        return payload;
    }

}
