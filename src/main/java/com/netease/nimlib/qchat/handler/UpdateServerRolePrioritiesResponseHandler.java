/*
 * Wraps the role priorities returned by a successful update-priorities reply in a
 * QChatUpdateServerRolePrioritiesResult and passes it to callback; a failed reply reaches callback
 * with a null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateServerRolePrioritiesResponse;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateServerRolePrioritiesResult;

/**
 * 更新服务器身份组优先级响应处理
 */
public class UpdateServerRolePrioritiesResponseHandler extends QChatResponseHandler {

    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            // 失败回调
            callback(responseEvent, null);
            return;
        }

        // The cast assumes successful events routed here are
        // QChatUpdateServerRolePrioritiesResponse.
        QChatUpdateServerRolePrioritiesResponse response = (QChatUpdateServerRolePrioritiesResponse) responseEvent;

        QChatUpdateServerRolePrioritiesResult ret = new QChatUpdateServerRolePrioritiesResult(response.getRolePriorities());
        callback(responseEvent, ret);
    }
}
