package com.netease.nimlib.sdk.qchat.event;

import com.netease.nimlib.sdk.StatusCode;

/**
 * The QChat login status has changed to the status carried here.
 */
public class QChatStatusChangeEvent {

    private final StatusCode status;

    /**
     * Keeps the status as given; a null status is not rejected here.
     */
    public QChatStatusChangeEvent(StatusCode status) {
        this.status = status;
    }

    public StatusCode getStatus() {
        return status;
    }
}
