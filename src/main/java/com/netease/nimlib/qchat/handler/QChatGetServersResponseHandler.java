package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatGetServersResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetServersResult;

/**
 * Turns a successful server list answer into a QChatGetServersResult; a failure gives a null result.
 */
public class QChatGetServersResponseHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // A failed event is still passed on, with a null result.
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        // Only QChatGetServersResponse may reach here; another type throws ClassCastException.
        QChatGetServersResponse response = (QChatGetServersResponse) event;
        notifyResult(event, new QChatGetServersResult(response.getServers()));
    }
}
