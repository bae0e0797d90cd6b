package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatLoginSync;
import com.netease.nimlib.qchat.response.QChatSyncResponse;

/**
 * Keeps the time tag of the login sync's answer: the next sync asks for the system notifications
 * after it.
 */
public class QChatSyncResponseHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // A failed sync leaves the stored time tag as it was, so the next sync asks from the older
        // tag.
        if (event.isSuccess()) {
            QChatLoginSync.setTimeTag(QChatLoginSync.SYSTEM_NOTIFICATIONS, ((QChatSyncResponse) event).getTimeTag());
        }
    }
}
