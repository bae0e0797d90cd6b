/*
 * Wraps whatever getPermissions returns from a successful reply in a QChatCheckPermissionsResult
 * and passes it to callback; a failed reply reaches callback with a null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatCheckPermissionsResponse;
import com.netease.nimlib.sdk.qchat.result.QChatCheckPermissionsResult;

/**
 * 检查权限响应处理器
 */
public class CheckPermissionsResponseHandler extends QChatResponseHandler {

    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            callback(responseEvent, null);
            return;
        }

        // The cast assumes successful events routed here are QChatCheckPermissionsResponse, or it
        // throws.
        QChatCheckPermissionsResponse response = (QChatCheckPermissionsResponse) responseEvent;
        QChatCheckPermissionsResult result = new QChatCheckPermissionsResult(response.getPermissions());
        callback(responseEvent, result);
    }
}
