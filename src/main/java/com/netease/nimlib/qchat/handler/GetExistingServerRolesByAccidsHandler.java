/*
 * On a successful reply, reports the server roles grouped per Accid; a failed event is reported
 * with a null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.GetExistingServerRolesByAccidsResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingServerRolesByAccidsResult;

/**
 * 获取多个用户在一个服务器中的身份组列表
 */
public class GetExistingServerRolesByAccidsHandler extends QChatResponseHandler {
    @Override
    public void processResponse(MessageEvent event) {
        // The success check comes first, so the cast below only ever sees successful events.
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        // The response class here is GetExistingServerRolesByAccidsResponse; its getRolesByAccid value
        // becomes the result as a whole.
        final GetExistingServerRolesByAccidsResponse response = (GetExistingServerRolesByAccidsResponse) event;
        notifyResult(event, new QChatGetExistingServerRolesByAccidsResult(response.getRolesByAccid()));
    }
}
