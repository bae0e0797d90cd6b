package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.protocol.response.QChatAddChannelRoleResponse;
import com.netease.nimlib.sdk.qchat.result.QChatAddChannelRoleResult;

/**
 * Turns the added channel role into a QChatAddChannelRoleResult; a failure gives a null result.
 */
public class AddChannelRoleHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // A failed event is still passed on, with a null result.
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        // Only QChatAddChannelRoleResponse may reach here; another type throws ClassCastException.
        QChatAddChannelRoleResponse response = (QChatAddChannelRoleResponse) event;
        notifyResult(event, new QChatAddChannelRoleResult(response.getChannelRole()));
    }
}
