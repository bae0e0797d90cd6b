/*
 * Reports the Accids returned for member roles, wrapped in a result, when the reply succeeded. A
 * failed event is reported with a null result before any cast.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.GetExistingAccidsOfMemberRolesResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingAccidsOfMemberRolesResult;

/**
 * 获取身份组成员中已存在于服务器下的 Accid 列表
 */
public class GetExistingAccidsOfMemberRolesHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        GetExistingAccidsOfMemberRolesResponse response = (GetExistingAccidsOfMemberRolesResponse) event;
        // No filtering happens here; the response's list is handed over as is.
        notifyResult(event, new QChatGetExistingAccidsOfMemberRolesResult(response.getAccids()));
    }
}
