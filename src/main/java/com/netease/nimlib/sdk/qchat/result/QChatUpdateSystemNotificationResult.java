package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;

/**
 * Result of updating a system notification: the notification after the update.
 */
public class QChatUpdateSystemNotificationResult {

    private final QChatSystemNotification sentCustomNotification;

    /**
     * The field and getter say custom notification, but the value held is a
     * QChatSystemNotification, stored as given.
     */
    public QChatUpdateSystemNotificationResult(QChatSystemNotification sentCustomNotification) {
        this.sentCustomNotification = sentCustomNotification;
    }

    public QChatSystemNotification getSentCustomNotification() {
        return sentCustomNotification;
    }
}
