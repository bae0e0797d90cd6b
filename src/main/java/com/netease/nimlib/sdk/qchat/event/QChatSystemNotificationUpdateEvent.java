/*
 * Immutable carrier that gives a listener the update info of a changed system notification
 * together with the notification as it now is. Both are set once in the constructor and only read
 * back through the getters.
 */
package com.netease.nimlib.sdk.qchat.event;

import com.netease.nimlib.sdk.qchat.model.QChatMsgUpdateInfo;
import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;

/**
 * A system notification was updated: the update info and the notification as it is now.
 */
public class QChatSystemNotificationUpdateEvent {

    private final QChatMsgUpdateInfo msgUpdateInfo;
    private final QChatSystemNotification systemNotification;

    /**
     * Neither argument is checked, so a getter returns null when null was passed here.
     */
    public QChatSystemNotificationUpdateEvent(QChatMsgUpdateInfo msgUpdateInfo, QChatSystemNotification systemNotification) {
        this.msgUpdateInfo = msgUpdateInfo;
        this.systemNotification = systemNotification;
    }

    public QChatMsgUpdateInfo getMsgUpdateInfo() {
        return msgUpdateInfo;
    }

    public QChatSystemNotification getSystemNotification() {
        return systemNotification;
    }
}
