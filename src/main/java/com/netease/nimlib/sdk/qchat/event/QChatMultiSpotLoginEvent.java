package com.netease.nimlib.sdk.qchat.event;

import com.netease.nimlib.sdk.qchat.model.QChatClient;

/**
 * The same account logged in or out on another client; the type is the raw value of the notify.
 */
public class QChatMultiSpotLoginEvent {

    /**
     * Kept as the raw notify number with no enum lookup; otherClient is stored as given, without a
     * null check.
     */
    private final int notifyType;
    private final QChatClient otherClient;

    public QChatMultiSpotLoginEvent(int notifyType, QChatClient otherClient) {
        this.notifyType = notifyType;
        this.otherClient = otherClient;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public QChatClient getOtherClient() {
        return otherClient;
    }
}
