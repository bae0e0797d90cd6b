package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatCache;
import com.netease.nimlib.qchat.QChatServiceObserver;
import com.netease.nimlib.qchat.response.QChatMarkMessageReadNotify;
import com.netease.nimlib.sdk.qchat.event.QChatUnreadInfoChangedEvent;
import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;

import java.util.Collections;
import java.util.List;

/**
 * A channel was marked read (by this or another client of the account): the unread cache takes the
 * new unread info and observers are told.
 */
public class QChatMarkMessageReadNotifyHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // A failed notify is dropped without touching the cache or telling observers.
        if (!event.isSuccess()) {
            return;
        }
        QChatUnreadInfo unreadInfo = ((QChatMarkMessageReadNotify) event).getUnreadInfo();
        // A notify without unread info changes nothing and tells no one.
        if (unreadInfo == null) {
            return;
        }
        // The same one-item list goes to both the cache and the event.
        List<QChatUnreadInfo> unreadInfos = Collections.singletonList(unreadInfo);
        // The cache is updated first, so it already holds this info when observers are told.
        QChatCache.getInstance().updateUnreadInfoCache(unreadInfos);
        QChatServiceObserver.notifyUnreadInfoChanged(new QChatUnreadInfoChangedEvent(unreadInfos));
    }
}
