/*
 * Wraps the server role returned by a successful create-role reply in a
 * QChatCreateServerRoleResult and passes it to callback; a failed reply reaches callback with a
 * null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatCreateServerRoleResponse;
import com.netease.nimlib.sdk.qchat.result.QChatCreateServerRoleResult;

/**
 * 创建服务器身份组消息响应处理器
 */
public class CreateServerRoleResponseHandler extends QChatResponseHandler {

    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            // 失败回调
            callback(responseEvent, null);
            return;
        }

        // The cast assumes successful events routed here are QChatCreateServerRoleResponse.
        QChatCreateServerRoleResponse response = (QChatCreateServerRoleResponse) responseEvent;

        QChatCreateServerRoleResult ret = new QChatCreateServerRoleResult(response.getServerRole());
        callback(responseEvent, ret);
    }
}
