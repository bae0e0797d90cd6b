package com.netease.nimlib.avsignalling.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.push.packet.property.ProtoPacket;

import java.util.ArrayList;

/**
 * Registered for command 13; the body is a count followed by that many property packets.
 */
@ResponseInfo(serviceId = 15, commandIds = {"13#2"})
public class MemberListResponse extends Response {

    private ArrayList<ProtoPacket> payloads;

    @Override
    public com.netease.nimlib.push.packet.pack.Unpacker unpackBody(com.netease.nimlib.push.packet.pack.Unpacker unpacker) throws Exception {
        payloads = new ArrayList<>();
        // A count of zero leaves an empty list, never null, once the body has been unpacked.
        int intoMembers = unpacker.readInt();
        // Reads exactly the announced number of packets; a negative count reads none.
        for (int i = 0; i < intoMembers; i++) {
            payloads.add(com.netease.nimlib.push.packet.pack.UnpackHelper.readProperty(unpacker));
        }
        return null;
    }

    public ArrayList<ProtoPacket> getPayloads() {
        return payloads;
    }
}
