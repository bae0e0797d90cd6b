/*
 * Holds one system notification reference, set once in the constructor. It is neither copied nor
 * checked, so edits to that object or a null value reach getSystemNotification unchanged.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;

/**
 * Sends an earlier system notification again.
 */
public class QChatResendSystemNotificationParam {

    private final QChatSystemNotification systemNotification;

    public QChatResendSystemNotificationParam(QChatSystemNotification systemNotification) {
        this.systemNotification = systemNotification;
    }

    public QChatSystemNotification getSystemNotification() {
        return systemNotification;
    }
}
