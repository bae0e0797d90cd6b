package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatCore;
import com.netease.nimlib.qchat.response.QChatLoginResponse;

/**
 * Hands the login answer to the login flow, which replies to the waiting login call.
 */
public class QChatLoginResponseHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // Success is not checked here, so failed login answers also reach the login flow. The cast
        // assumes only login answers are routed to this handler.
        QChatCore.getInstance().onPushEvent((QChatLoginResponse) event);
    }
}
