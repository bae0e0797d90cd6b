/*
 * Completes a channel update: a failure reports null, while a success converts the raw channel
 * properties of the response into a channel model before wrapping it in the caller's result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.model.QChatChannelImpl;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateChannelResponse;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateChannelResult;

/**
 * 更新频道响应
 */
public class QChatUpdateChannelResponseHandler extends QChatResponseHandler {

    @Override
    public void handleResponse(MessageEvent response) {
        if (!response.isSuccess()) {
            notifyResult(response, null);
            return;
        }

        QChatUpdateChannelResponse r = (QChatUpdateChannelResponse) response;
        QChatChannelImpl channel = QChatChannelImpl.fromPacket(r.getProperty());
        notifyResult(response, new QChatUpdateChannelResult(channel));
    }

}
