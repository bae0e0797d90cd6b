/*
 * Routes a pushed system notification to observers: after dropping failed or empty notifies, the
 * raw type decides whether it is reported as a typing event or as a one-element notification list.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatServiceObserver;
import com.netease.nimlib.qchat.model.QChatSystemNotificationImpl;
import com.netease.nimlib.qchat.model.QChatTypingEventImpl;
import com.netease.nimlib.qchat.response.QChatNewSystemNotificationNotify;
import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;

import java.util.Collections;

/**
 * Tells observers of a pushed system notification; raw types of 101 and above are typing events,
 * as on the send side.
 */
public class QChatNewSystemNotificationNotifyHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            return;
        }
        QChatSystemNotificationImpl notification = ((QChatNewSystemNotificationNotify) event).getSystemNotification();
        if (notification == null) {
            return;
        }
        // The split is inclusive: raw type 101 becomes a typing event, while 100 is reported as an
        // ordinary system notification.
        if (notification.getRawType() >= 101) {
            QChatServiceObserver.notifyReceiveTypingEvent(QChatTypingEventImpl.fromNotification(notification));
        } else {
            // The explicit type argument makes the list a List of QChatSystemNotification rather
            // than of the implementation type.
            QChatServiceObserver.notifyReceiveSystemNotification(Collections.<QChatSystemNotification>singletonList(notification));
        }
    }
}
