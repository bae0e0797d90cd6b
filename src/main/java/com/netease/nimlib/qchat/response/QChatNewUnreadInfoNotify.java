/*
 * Handles a pushed unread-info notice whose body is a single property packet. The packet is logged
 * when a header is present and decoded with the message decoder, then exposed through getMessage
 * under the public message interface. Unlike the new-message notice, nothing is passed to the
 * cache here.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;

@ResponseId(serviceId = 24, commandId = "12")
public class QChatNewUnreadInfoNotify extends MessageEvent {
    /**
     * Typed as the public message interface, while the decoder builds the implementation class.
     */
    private QChatMessage message;

    @Override
    public Unpack handleResponse(Unpack body) throws Exception {

        ProtoPacket property = PackHelper.unpackProperty(body);

        PushPacket pushPacket = getHeader();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatNewUnreadInfoNotify begin ****************");

            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logProperty(pushPacket.getServiceId(), pushPacket.getCommandId(), "property", property);

            NimLog.logLine("************ QChatNewUnreadInfoNotify end ****************");
        }
        // The packet goes through the message decoder; no separate unread-info type is built.
        message = QChatMessageImpl.fromProperty(property);

        return null;
    }

    public QChatMessage getMessage() {
        return message;
    }

}
