/*
 * Decodes service 15 command 13 responses into raw property packets, one per member, read in
 * sequence after a leading count.
 */
package com.netease.nimlib.avsignalling.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.util.ArrayList;

@ResponseId(serviceId = 15, commandIds = {"13#2"})
public class MemberListResponse extends MessageEvent {

    private ArrayList<ProtoPacket> payloads;

    @Override
    public Unpack unpackBody(Unpack unpacker) throws Exception {
        payloads = new ArrayList<>();
        // The count is read without checking isSuccess; a count of zero or below leaves an empty
        // list, and a count of three reads three packets.
        int memberCount = unpacker.readInt();
        for (int i = 0; i < memberCount; i++) {
            payloads.add(PackHelper.readProperty(unpacker));
        }
        return null;
    }

    public ArrayList<ProtoPacket> getPayloads() {
        return payloads;
    }
}
