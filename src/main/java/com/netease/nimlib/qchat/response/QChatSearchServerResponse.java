package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;

import java.util.ArrayList;
import java.util.List;

@ResponseId(serviceId = 24, commandId = "91")
public class QChatSearchServerResponse extends CursorPageResponse {

    private List<ProtoPacket> serverList;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {
        // The base class parses the body first, so whatever it reads comes before the count.
        // Reordering these reads would misalign every read below.
        super.parseResponse(body);

        // The count prefix says how many packets follow. With zero, serverList is an empty list,
        // never null.
        int total = body.readInt();
        serverList = new ArrayList<>();
        ProtoPacket property;
        for (int i = 0; i < total; i++) {
            property = PackHelper.unpackProperty(body);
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
