/*
 * Wraps the has-permission value of a successful permission-check reply in a
 * QChatCheckPermissionResult and passes it to callback; a failed reply reaches callback with a
 * null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatCheckPermissionResponse;
import com.netease.nimlib.sdk.qchat.result.QChatCheckPermissionResult;

/**
 * 检查权限响应处理器
 */
public class CheckPermissionResponseHandler extends QChatResponseHandler {

    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            callback(responseEvent, null);
            return;
        }

        // The cast assumes successful events routed here are QChatCheckPermissionResponse, or it
        // throws.
        QChatCheckPermissionResponse response = (QChatCheckPermissionResponse) responseEvent;
        QChatCheckPermissionResult result = new QChatCheckPermissionResult(response.getHasPermission());
        callback(responseEvent, result);
    }
}
