package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatGetUnreadInfosResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelUnreadInfosResult;

/**
 * Turns the unread infos of the asked channels into a QChatGetChannelUnreadInfosResult; a failure
 * gives a null result.
 */
public class QChatGetUnreadInfosResponseHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // A failed event is still passed on, with a null result.
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        // Only QChatGetUnreadInfosResponse may reach here; another type throws ClassCastException.
        QChatGetUnreadInfosResponse response = (QChatGetUnreadInfosResponse) event;
        notifyResult(event, new QChatGetChannelUnreadInfosResult(response.getUnreadInfos()));
    }
}
