package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;

/**
 * Result of sending a system notification: the notification as the server stored it.
 */
public class QChatSendSystemNotificationResult {

    private final QChatSystemNotification sentCustomNotification;

    /**
     * The field and getter say custom notification, but the value held is a
     * QChatSystemNotification, stored as given.
     */
    public QChatSendSystemNotificationResult(QChatSystemNotification sentCustomNotification) {
        this.sentCustomNotification = sentCustomNotification;
    }

    public QChatSystemNotification getSentCustomNotification() {
        return sentCustomNotification;
    }
}
