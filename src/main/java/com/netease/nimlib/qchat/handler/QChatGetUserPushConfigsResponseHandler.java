package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatGetUserPushConfigsResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetUserPushConfigsResult;

/**
 * Turns the push configs of a server, channel or category query into a
 * QChatGetUserPushConfigsResult; a failure gives a null result.
 */
public class QChatGetUserPushConfigsResponseHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // A failed event is still passed on, with a null result.
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        // Only QChatGetUserPushConfigsResponse may reach here; another type throws
        // ClassCastException.
        QChatGetUserPushConfigsResponse response = (QChatGetUserPushConfigsResponse) event;
        notifyResult(event, new QChatGetUserPushConfigsResult(response.getUserPushConfigs()));
    }
}
