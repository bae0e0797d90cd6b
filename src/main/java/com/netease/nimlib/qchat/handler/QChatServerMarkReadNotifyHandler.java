package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatCache;
import com.netease.nimlib.qchat.response.QChatServerMarkReadNotify;

/**
 * Another client of this account marked servers read: their unread counts are reset as after an
 * own mark-read answer.
 */
public class QChatServerMarkReadNotifyHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            return;
        }
        QChatServerMarkReadNotify notify = (QChatServerMarkReadNotify) event;
        // The time tag comes from the notify, not the local clock, and is handed to the reset
        // along with the server ids.
        QChatCache.getInstance().resetServerUnread(notify.getSuccessServerIds(), notify.getTimeTag());
    }
}
