package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatServiceObserver;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.qchat.response.QChatMessageUpdateNotify;
import com.netease.nimlib.sdk.qchat.event.QChatMessageDeleteEvent;
import com.netease.nimlib.sdk.qchat.event.QChatMessageRevokeEvent;
import com.netease.nimlib.sdk.qchat.event.QChatMessageUpdateEvent;
import com.netease.nimlib.sdk.qchat.model.QChatMsgUpdateInfo;

/**
 * Tells observers that a message was revoked, deleted or updated. The message's server status
 * tells them apart: 1 revoke, 2 delete (the values the revoke and delete packets write), any other
 * an update.
 */
public class QChatMessageUpdateNotifyHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            return;
        }
        QChatMessageUpdateNotify notify = (QChatMessageUpdateNotify) event;
        QChatMessageImpl message = notify.getMessage();
        QChatMsgUpdateInfo updateInfo = notify.getUpdateInfo();
        // Each notify reaches exactly one of the three observers.
        int serverStatus = message.getServerStatus();
        // Only status 1 and 2 are singled out. Status 0, 3 or any other value takes the update
        // path.
        if (serverStatus == 1) {
            QChatServiceObserver.notifyMessageRevoke(new QChatMessageRevokeEvent(updateInfo, message));
        } else if (serverStatus == 2) {
            QChatServiceObserver.notifyMessageDelete(new QChatMessageDeleteEvent(updateInfo, message));
        } else {
            QChatServiceObserver.notifyMessageUpdate(new QChatMessageUpdateEvent(updateInfo, message));
        }
    }
}
