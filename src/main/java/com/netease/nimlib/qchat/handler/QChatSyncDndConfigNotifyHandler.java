package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatServiceObserver;
import com.netease.nimlib.qchat.response.QChatSyncDndConfigNotify;

/**
 * Tells observers of the do-not-disturb push config the server synced.
 */
public class QChatSyncDndConfigNotifyHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            return;
        }
        QChatServiceObserver.notifyPushNoDisturbConfigUpdate(((QChatSyncDndConfigNotify) event).getDndConfig());
    }
}
