/*
 * Decodes the reply to updating a system notification. One property packet is unpacked and logged
 * with the result code when a push packet is attached. It is then converted through fromProperty
 * into a notification model returned by getSystemNotification.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.qchat.model.QChatSystemNotificationImpl;
import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;

/**
 * 更新系统通知响应
 */
@ResponseId(serviceId = 24, commandId = "22")
public class QChatUpdateSystemNotificationResponse extends MessageEvent {

    /**
     * Null until parseResponse has converted the property.
     */
    private QChatSystemNotification systemNotification;

    @Override
    public Unpack parseResponse(Unpack byteBuf) throws Exception {
        // Unpacked before the log block so that logProperty can print the raw packet.
        ProtoPacket property = PackHelper.unpackProperty(byteBuf);
        PushPacket pushPack = getPushPacket();
        if (pushPack != null) {
            NimLog.logLine("************ QChatUpdateSystemNotificationResponse begin ****************");
            NimLog.log(pushPack.getServiceId(), pushPack.getCommandId(), "code = " + getResCode());
            NimLog.logProperty(pushPack.getServiceId(), pushPack.getCommandId(), "property", property);
            NimLog.logLine("************ QChatUpdateSystemNotificationResponse end ****************");
        }

        // Conversion comes last, so the raw property is already logged if fromProperty throws.
        systemNotification = QChatSystemNotificationImpl.fromProperty(property);
        return null;
    }

    public QChatSystemNotification getSystemNotification() {
        return systemNotification;
    }
}
