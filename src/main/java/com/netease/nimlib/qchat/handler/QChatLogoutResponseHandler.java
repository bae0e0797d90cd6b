package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatCore;

/**
 * Hands the logout answer's code to the logout flow, which replies to the waiting logout call.
 */
public class QChatLogoutResponseHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // Only the result code is passed on, so success and failure both reach the logout flow.
        QChatCore.getInstance().onLogoutResult(event.getResCode());
    }
}
