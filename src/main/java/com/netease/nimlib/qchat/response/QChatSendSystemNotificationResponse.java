package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.qchat.model.QChatSystemNotificationImpl;

@ResponseId(serviceId = 24, commandId = "13")
public class QChatSendSystemNotificationResponse extends MessageEvent {

    /**
     * 系统通知数据
     */
    private QChatSystemNotificationImpl systemNotification;


    @Override
    public Unpack parseResponse(Unpack body) throws Exception {
        // The body is one packet. It is logged before conversion, so the raw fields still reach
        // the log if fromProperty fails.
        ProtoPacket property = PackHelper.unpackProperty(body);

        PushPacket response = getPushPacket();
        if (response != null) {
            NimLog.info("************ QChatSendSystemNotificationResponse begin ****************");
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "code = " + getCode());
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "property", property);
            NimLog.info("************ QChatSendSystemNotificationResponse end ****************");
        }

        // This step only converts the packet. QChatSyncUnreadSystemNotificationNotify also parses
        // the attachment, and no such step follows here.
        systemNotification = QChatSystemNotificationImpl.fromProperty(property);

        return null;
    }

    public QChatSystemNotificationImpl getSystemNotification() {
        return systemNotification;
    }
}
