package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.qchat.model.QChatSystemNotificationImpl;
import com.netease.nimlib.qchat.model.systemnotification.QChatSystemNotificationAttachmentImpl;

import java.util.ArrayList;
import java.util.List;

@ResponseId(serviceId = 24, commandId = "24")
public class QChatSyncUnreadSystemNotificationNotify extends MessageEvent {

    /**
     * Initialised at declaration and only appended to. Parsing twice on the same instance would
     * accumulate entries.
     */
    private List<QChatSystemNotificationImpl> systemNotifications = new ArrayList<>();

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {
        // "begin" is logged before parsing and "end" after it. If parsing throws, the log shows a
        // begin with no end.
        PushPacket response = getPushPacket();
        if (response != null) {
            NimLog.info("************ QChatSyncUnreadSystemNotificationNotify begin ****************");
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "code = " + getCode());
        }

        // This builds one log line for all packets. For example, three packets give "property =
        // [a,b,c]", with commas only between entries.
        StringBuilder builder = new StringBuilder("property = [");

        int total = body.readInt();
        for (int i = 0; i < total; i++) {
            final ProtoPacket property = PackHelper.unpackProperty(body);
            builder.append(property.toString());
            if (i < total - 1) {
                builder.append(",");
            }
            QChatSystemNotificationImpl systemNotification = QChatSystemNotificationImpl.fromProperty(property);
            // Attachment parsing needs the converted notification, so it runs after fromProperty.
            QChatSystemNotificationAttachmentImpl.parseQChatSystemNotificationAttachment(systemNotification);
            systemNotifications.add(systemNotification);
        }

        builder.append("]");

        if (response != null) {
            NimLog.log(response.getServiceId(), response.getCommandId(), builder.toString());
            NimLog.info("************ QChatSyncUnreadSystemNotificationNotify end ****************");
        }

        return null;
    }

    public List<QChatSystemNotificationImpl> getSystemNotifications() {
        return systemNotifications;
    }
}
