/*
 * Wraps the server role returned by a successful update-role reply in a
 * QChatUpdateServerRoleResult and passes it to callback; a failed reply reaches callback with a
 * null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateServerRoleResponse;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateServerRoleResult;

/**
 * 更新服务器身份组响应处理
 */
public class UpdateServerRoleResponseHandler extends QChatResponseHandler {

    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            // 失败回调
            callback(responseEvent, null);
            return;
        }

        // The cast assumes successful events routed here are QChatUpdateServerRoleResponse.
        QChatUpdateServerRoleResponse response = (QChatUpdateServerRoleResponse) responseEvent;

        QChatUpdateServerRoleResult ret = new QChatUpdateServerRoleResult(response.getServerRole());
        callback(responseEvent, ret);
    }
}
