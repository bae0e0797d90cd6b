package com.netease.nimlib.avsignalling.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.push.packet.property.ProtoPacket;

/**
 * Registered for command 12 of service 15; the body is kept unparsed for the caller.
 */
@ResponseInfo(serviceId = 15, commandIds = {"12#2"})
public class ChannelBaseInfoResponse extends Response {

    private ProtoPacket payload;

    @Override
    public com.netease.nimlib.push.packet.pack.Unpacker unpackBody(com.netease.nimlib.push.packet.pack.Unpacker unpacker) throws Exception {
        // Read even when the response failed, unlike CreateChannelResponse, which checks isSuccess
        // first.
        payload = com.netease.nimlib.push.packet.pack.UnpackHelper.readProperty(unpacker);
        return null;
    }

    public ProtoPacket getPayload() {
        return payload;
    }
}
