package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ServiceCommand;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.PacketParser;
import com.netease.nimlib.push.packet.pack.Unpack;

import java.util.List;

/**
 * 自动订阅通知
 */
@ServiceCommand(serviceId = 25, command = "13")
public class QChatAutoSubscribeNotify extends MessageEvent {

    /**
     * Both lists stay null until parseResponse runs.
     */
    private List<Property> subscribeProperties = null;
    private List<Property> unsubscribeProperties = null;

    @Override
    public Unpack parseResponse(Unpack byteBuf) throws Exception {
        // Two lists follow each other in the body. The first is subscriptions and the second is
        // unsubscriptions, so the read order must not change.
        subscribeProperties = PacketParser.parseList(byteBuf);
        unsubscribeProperties = PacketParser.parseList(byteBuf);

        PushPacket pushPack = getPushPacket();
        if (pushPack != null) {
            NimLog.logLine("************ QChatAutoSubscribeNotify begin ****************");
            NimLog.log(pushPack.getServiceId(), pushPack.getCommandId(), "code = " + getResCode());
            NimLog.logLine("************ QChatAutoSubscribeNotify end ****************");
        }
        return null;
    }

    public List<Property> getSubscribeProperties() {
        return subscribeProperties;
    }

    public List<Property> getUnsubscribeProperties() {
        return unsubscribeProperties;
    }

}
