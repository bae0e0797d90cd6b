/*
 * Forwards the system notifications of an unread-sync push to observers in a new list; responses
 * of any other type are ignored.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatServiceObserver;
import com.netease.nimlib.qchat.response.QChatSyncUnreadSystemNotificationNotify;
import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知响应处理
 */
public class QChatSystemNotificationResponseHandler extends QChatResponseHandler {

    @Override
    public void handleResponse(MessageEvent response) {
        // Unlike most handlers here there is no success check; only this type test gates the push.
        if (!(response instanceof QChatSyncUnreadSystemNotificationNotify)) {
            return;
        }
        final QChatSyncUnreadSystemNotificationNotify notify = (QChatSyncUnreadSystemNotificationNotify) response;
        List<QChatSystemNotification> list = new ArrayList<>(1);
        list.addAll(notify.getSystemNotifications());
        QChatServiceObserver.notifyReceiveSystemNotification(list);
    }

}
