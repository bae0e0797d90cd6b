package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatLoginSync;
import com.netease.nimlib.qchat.QChatServiceObserver;
import com.netease.nimlib.qchat.response.QChatSyncDndConfigNotify;

/**
 * Tells observers of the do-not-disturb push config the server synced, and keeps its time tag for
 * the next login sync.
 */
public class QChatSyncDndConfigNotifyHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            return;
        }
        QChatSyncDndConfigNotify notify = (QChatSyncDndConfigNotify) event;
        // The time tag is stored before observers are told, so it is kept even if an observer
        // throws.
        QChatLoginSync.setTimeTag(QChatLoginSync.DND_CONFIG, notify.getTimeTag());
        QChatServiceObserver.notifyPushNoDisturbConfigUpdate(notify.getDndConfig());
    }
}
