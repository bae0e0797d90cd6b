package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.event.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.ByteBufferBody;
import com.netease.nimlib.push.packet.pack.PacketReader;

import java.util.ArrayList;
import java.util.List;

@ResponseId(service = 24, command = "91")
public class QChatSearchServerResponse extends CursorPageResponse {

    private List<ProtoPacket> serverList;

    @Override
    public ByteBufferBody parseResponse(ByteBufferBody body) throws Exception {
        // The base class parses the body first, so whatever it reads comes before the count.
        // Reordering these reads would misalign every read below.
        super.parseResponse(body);

        // The count prefix says how many packets follow. With zero, serverList is an empty list,
        // never null.
        int total = body.readInt();
        serverList = new ArrayList<>();
        ProtoPacket property;
        for (int i = 0; i < total; i++) {
            property = PacketReader.read(body);
            serverList.add(property);
        }
        PushPacket response = getPushPacket();
        if (response != null) {
            NimLog.info("************ QChatSearchServerResponse begin ****************");
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "code = " + getCode());
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "serverList", serverList);
            NimLog.info("************ QChatSearchServerResponse end ****************");
        }
        return null;
    }

    public List<ProtoPacket> getServerList() {
        return serverList;
    }
}
