package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.CommandInfo;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.property.ProtoPacket;
import com.netease.nimlib.push.packet.pack.ByteBufferBody;
import com.netease.nimlib.push.packet.pack.PropertyUnpacker;
import com.netease.nimlib.qchat.model.QChatSystemNotificationImpl;
import com.netease.nimlib.qchat.model.systemnotification.QChatSystemNotificationAttachmentImpl;

/**
 * Push for a new system notification. One property packet is parsed into the notification, and
 * then its attachment is handled.
 */
@CommandInfo(service = 24, command = "14")
public class QChatNewSystemNotificationNotify extends MessageEvent {

    private QChatSystemNotificationImpl systemNotification;

    @Override
    public ByteBufferBody handleResponse(ByteBufferBody body) throws Exception {

        ProtoPacket property = PropertyUnpacker.unpack(body);

        PushPacket pushPacket = getHeader();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatNewSystemNotificationNotify begin ****************");

            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logProperty(pushPacket.getServiceId(), pushPacket.getCommandId(), "property", property);

            NimLog.logLine("************ QChatNewSystemNotificationNotify end ****************");
        }
        systemNotification = QChatSystemNotificationImpl.fromProperty(property);
        // Has to run after fromProperty, because it works on the built notification. Any result it
        // returns is not kept, so it only has effect through the object passed in.
        QChatSystemNotificationAttachmentImpl.parseQChatSystemNotificationAttachment(systemNotification);

        return null;
    }

    /**
     * Null until handleResponse has run.
     */
    public QChatSystemNotificationImpl getSystemNotification() {
        return systemNotification;
    }
}
