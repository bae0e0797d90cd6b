package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ServiceCommand;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.PacketParser;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * Reply to an auto-subscribe request. It keeps the single parsed property for the caller and logs
 * only the result code, not the property.
 */
@ServiceCommand(serviceId = 25, command = "12")
public class QChatAutoSubscribeResponse extends MessageEvent {

    private Property property = null;

    @Override
    public Unpack parseResponse(Unpack byteBuf) throws Exception {
        property = PacketParser.parse(byteBuf);

        PushPacket pushPack = getPushPacket();
        if (pushPack != null) {
            NimLog.logLine("************ QChatAutoSubscribeResponse begin ****************");
            NimLog.log(pushPack.getServiceId(), pushPack.getCommandId(), "code = " + getResCode());
            NimLog.logLine("************ QChatAutoSubscribeResponse end ****************");
        }
        return null;
    }

    /**
     * Null before parseResponse runs.
     */
    public Property getProperty() {
        return property;
    }
}
