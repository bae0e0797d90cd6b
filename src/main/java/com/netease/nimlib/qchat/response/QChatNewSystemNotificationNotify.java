/*
 * Handles a pushed system notification. One property packet is read from the body, logged when a
 * header is present, and decoded into a notification. That notification is then passed to the
 * attachment parser, and nothing the parser returns is kept. Callers get the result from
 * getSystemNotification.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.qchat.model.QChatSystemNotificationImpl;
import com.netease.nimlib.qchat.model.systemnotification.QChatSystemNotificationAttachmentImpl;

@ResponseId(serviceId = 24, commandId = "14")
public class QChatNewSystemNotificationNotify extends MessageEvent {

    /**
     * Notification decoded from the packet, after the attachment parser has been run on it in
     * handleResponse.
     */
    private QChatSystemNotificationImpl systemNotification;

    @Override
    public Unpack handleResponse(Unpack body) throws Exception {

        ProtoPacket property = PackHelper.unpackProperty(body);

        PushPacket pushPacket = getHeader();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatNewSystemNotificationNotify begin ****************");

            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logProperty(pushPacket.getServiceId(), pushPacket.getCommandId(), "property", property);

            NimLog.logLine("************ QChatNewSystemNotificationNotify end ****************");
        }
        systemNotification = QChatSystemNotificationImpl.fromProperty(property);
        // This must run after fromProperty, since it takes the freshly built notification; its
        // effect is on that object, as nothing it returns is stored.
        QChatSystemNotificationAttachmentImpl.parseQChatSystemNotificationAttachment(systemNotification);

        return null;
    }

    public QChatSystemNotificationImpl getSystemNotification() {
        return systemNotification;
    }
}
