/*
 * Handles a pushed new-message notice. One property packet is read from the body, logged when a
 * header is present, and decoded into a message for getMessage. The same raw packet is also passed
 * to the shared cache manager through onMessageCome.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.qchat.cache.QChatCacheManager;
import com.netease.nimlib.qchat.model.QChatMessageImpl;

@ResponseId(serviceId = 24, commandId = "11")
public class QChatNewMessageNotify extends MessageEvent {
    /**
     * Decoded new message; it stays null until handleResponse runs.
     */
    private QChatMessageImpl message;

    @Override
    public Unpack handleResponse(Unpack body) throws Exception {

        ProtoPacket property = PackHelper.unpackProperty(body);

        PushPacket pushPacket = getHeader();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatNewMessageNotify begin ****************");

            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logProperty(pushPacket.getServiceId(), pushPacket.getCommandId(), "property", property);

            NimLog.logLine("************ QChatNewMessageNotify end ****************");
        }

        message = QChatMessageImpl.fromProperty(property);

        // The cache is given the raw packet rather than the decoded message object built just
        // above.
        QChatCacheManager.getInstance().onMessageCome(property);
        // Returns null; the decoded message is read back through getMessage.
        return null;
    }

    public QChatMessageImpl getMessage(){
        return message;
    }

}
