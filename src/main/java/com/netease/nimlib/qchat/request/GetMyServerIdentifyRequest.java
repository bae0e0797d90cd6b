/*
 * Builds a request whose only payload is one property block, holding the server ids as a JSON
 * array string under tag 1. The ids are logged afterwards, and getServerIds returns the same list.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

import java.util.List;

import org.json.JSONArray;

public class GetMyServerIdentifyRequest extends BizMessage {

    private List<Long> serverIds;

    public GetMyServerIdentifyRequest(List<Long> serverIds) {
        this.serverIds = serverIds;
    }

    @Override
    public PacketBuilder packRequest() {
        ProtoPacket property = new ProtoPacket();
        // With a null list the property stays empty but is still written; otherwise a list of 1
        // and 2 is sent as the text [1,2].
        if (serverIds != null) {
            property.putString(1, new JSONArray(serverIds) + "");
        }
        PacketBuilder builder = new PacketBuilder();
        builder.writeProperty(property);
        NimLog.log("************ QChatGetMyServerIdentifyRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "serverIds", serverIds);
        NimLog.log("************ QChatGetMyServerIdentifyRequest end ****************");
        return builder;
    }


    @Override
    public byte getServiceId() {
        return 0x19;
    }

    @Override
    public byte getCommandId() {
        return 0x08;
    }

    public List<Long> getServerIds() {
        return serverIds;
    }
}
