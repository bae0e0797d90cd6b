package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatGetThreadMessagesResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetThreadMessagesResult;

/**
 * Turns a thread answer into its root message, thread info and messages; a failure gives a null
 * result.
 */
public class QChatGetThreadMessagesResponseHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // A failed event is still passed on, with a null result.
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        QChatGetThreadMessagesResponse response = (QChatGetThreadMessagesResponse) event;
        // Argument order is root message, thread info, then the thread's messages.
        notifyResult(event, new QChatGetThreadMessagesResult(response.getMessage(), response.getThreadInfo(), response.getMessages()));
    }
}
