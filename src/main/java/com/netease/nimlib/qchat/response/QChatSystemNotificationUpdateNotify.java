package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.qchat.model.QChatMsgUpdateInfoImpl;
import com.netease.nimlib.qchat.model.QChatSystemNotificationImpl;
import com.netease.nimlib.sdk.qchat.model.QChatMsgUpdateInfo;
import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;

@ResponseId(serviceId = 24, commandId = "23")
public class QChatSystemNotificationUpdateNotify extends MessageEvent {

    /**
     * 更新信息
     */
    private QChatMsgUpdateInfo updateInfo;

    /**
     * 更新过的系统通知
     */
    private QChatSystemNotification systemNotification;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {

        // The body holds two packets back to back: the update info first, then the notification.
        // The read order must match.
        ProtoPacket updateInfoProperty = PackHelper.unpackProperty(body);
        ProtoPacket notificationProperty = PackHelper.unpackProperty(body);

        PushPacket response = getPushPacket();
        if (response != null) {
            NimLog.info("************ QChatSystemNotificationUpdateNotify begin ****************");
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "code = " + getCode());
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "updateInfoProperty", updateInfoProperty);
            NimLog.log(response.getServiceId(), response.getCommandId(),
                    "notificationProperty", notificationProperty);
            NimLog.info("************ QChatSystemNotificationUpdateNotify end ****************");
        }

        // Both conversions run after logging, so the raw packets are logged even if either
        // conversion throws.
        this.updateInfo = QChatMsgUpdateInfoImpl.fromProperty(updateInfoProperty);
        this.systemNotification = QChatSystemNotificationImpl.fromProperty(notificationProperty);

        return null;
    }

    public QChatMsgUpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public QChatSystemNotification getSystemNotification() {
        return systemNotification;
    }
}
