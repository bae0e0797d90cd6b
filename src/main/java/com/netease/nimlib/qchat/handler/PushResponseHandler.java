/*
 * Handles a kicked-out push. A successful QChatBeKickedNotify becomes a QChatKickedOutEvent for
 * QChatServiceObserver and is then passed to QChatCore.onKickedOut. Any other event, or a failed
 * one, is ignored, and nothing goes to callback.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatCore;
import com.netease.nimlib.sdk.qchat.event.QChatKickedOutEvent;
import com.netease.nimlib.qchat.QChatServiceObserver;
import com.netease.nimlib.qchat.response.QChatBeKickedNotify;

/**
 * Push响应处理器
 */
public class PushResponseHandler extends QChatResponseHandler {
    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            return;
        }

        if (!(responseEvent instanceof QChatBeKickedNotify)) {
            return;
        }

        QChatBeKickedNotify beKickedNotify = (QChatBeKickedNotify) responseEvent;

        // Observers are notified before QChatCore handles the kick.
        QChatServiceObserver.notifyKickedOut(new QChatKickedOutEvent(beKickedNotify.getType(), beKickedNotify.getReason(), beKickedNotify.getOperatorAccid(), beKickedNotify.getServerId()));

        QChatCore.getInstance().onKickedOut(beKickedNotify);
    }
}
