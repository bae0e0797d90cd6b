/*
 * Takes the system notification from a successful update reply, wraps it in a
 * QChatUpdateSystemNotificationResult and passes it to callback; a failed reply reaches callback
 * with a null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatUpdateSystemNotificationResponse;
import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateSystemNotificationResult;

/**
 * 更新系统通知响应处理
 */
public class UpdateSystemNotificationResponseHandler extends QChatResponseHandler {

    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            // 失败回调
            callback(responseEvent, null);
            return;
        }

        QChatUpdateSystemNotificationResponse response = (QChatUpdateSystemNotificationResponse) responseEvent;
        // Unlike the member and server handlers, the reply already exposes a parsed notification,
        // so no fromPacket step is needed.
        QChatSystemNotification notification = response.getSystemNotification();

        QChatUpdateSystemNotificationResult ret = new QChatUpdateSystemNotificationResult(notification);
        callback(responseEvent, ret);
    }
}
