/*
 * Forwards a system notification update to observers, pairing the notify's update info with the
 * notification it changed.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatServiceObserver;
import com.netease.nimlib.qchat.response.QChatSystemNotificationUpdateNotify;
import com.netease.nimlib.sdk.qchat.event.QChatSystemNotificationUpdateEvent;

/**
 * Tells observers that a system notification was updated, with the update info.
 */
public class QChatSystemNotificationUpdateNotifyHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // Failed notifies are dropped, so observers only see updates the server reported as
        // successful.
        if (!event.isSuccess()) {
            return;
        }
        QChatSystemNotificationUpdateNotify notify = (QChatSystemNotificationUpdateNotify) event;
        QChatServiceObserver.notifySystemNotificationUpdate(
                new QChatSystemNotificationUpdateEvent(notify.getUpdateInfo(), notify.getSystemNotification()));
    }
}
