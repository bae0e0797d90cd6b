/*
 * Wraps the Accid list that a successful reply returns for a server role in a result. On failure,
 * null is reported and the event is not cast.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.GetExistingAccidsInServerRoleResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingAccidsInServerRoleResult;

/**
 * 获取身份组成员中已存在服务器中的用户Accid列表
 */
public class GetExistingAccidsInServerRoleHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        GetExistingAccidsInServerRoleResponse response = (GetExistingAccidsInServerRoleResponse) event;
        // The Accid list is passed through as the response holds it.
        notifyResult(event, new QChatGetExistingAccidsInServerRoleResult(response.getAccids()));
    }
}
