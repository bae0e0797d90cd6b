package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatLeaveServerAsVisitorResponse;
import com.netease.nimlib.sdk.qchat.result.QChatLeaveServerAsVisitorResult;

/**
 * Turns a visitor leave answer into the ids of the servers that could not be left; a failure gives
 * a null result.
 */
public class QChatLeaveServerAsVisitorResponseHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // A failed answer is still reported, with a null result. The early return keeps the cast
        // below to successful answers.
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        QChatLeaveServerAsVisitorResponse response = (QChatLeaveServerAsVisitorResponse) event;
        // The failed server ids are passed into the result exactly as the response holds them.
        notifyResult(event, new QChatLeaveServerAsVisitorResult(response.getFailedServerIds()));
    }
}
