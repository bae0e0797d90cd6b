/*
 * Parses the server from a successful update-server reply into a QChatServerImpl, wraps it in a
 * QChatUpdateServerResult and passes it to callback; a failed reply reaches callback with a null
 * result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.model.QChatServerImpl;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateServerResponse;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateServerResult;

/**
 * 更新服务器响应处理
 */
public class UpdateServerResponseHandler extends QChatResponseHandler {

    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            // 失败回调
            callback(responseEvent, null);
            return;
        }

        QChatUpdateServerResponse response = (QChatUpdateServerResponse) responseEvent;
        // The server is built from the reply property, not from the request that was sent.
        QChatServerImpl server = QChatServerImpl.fromPacket(response.getProperty());

        QChatUpdateServerResult ret = new QChatUpdateServerResult(server);
        callback(responseEvent, ret);
    }
}
