/*
 * Bumps the cached unread count for the server and channel named by the message in a successful
 * new-unread push; failed or other responses are ignored.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatCache;
import com.netease.nimlib.qchat.response.QChatNewUnreadInfoNotify;

/**
 * 未读数通知响应处理
 */
public class QChatNotifyResponseHandler extends QChatResponseHandler {

    @Override
    public void handleResponse(MessageEvent response) {
        if (!response.isSuccess()) {
            return;
        }
        if (!(response instanceof QChatNewUnreadInfoNotify)) {
            return;
        }
        final QChatNewUnreadInfoNotify notify = (QChatNewUnreadInfoNotify) response;
        // Both ids come from the pushed message, so the count is keyed by that server and channel
        // pair.
        QChatCache.getInstance().increaseUnreadCountById(notify.getMessage().getQChatServerId(), notify.getMessage().getQChatChannelId());
    }

}
