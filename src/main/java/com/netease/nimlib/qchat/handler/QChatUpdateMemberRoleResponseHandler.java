/*
 * Completes a member role update: a failure reports null to the caller, and a success wraps the
 * member role from the response in its result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateMemberRoleResponse;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateMemberRoleResult;

/**
 * 更新成员身份组响应
 */
public class QChatUpdateMemberRoleResponseHandler extends QChatResponseHandler {

    @Override
    public void handleResponse(MessageEvent response) {
        if (!response.isSuccess()) {
            notifyResult(response, null);
            return;
        }
        QChatUpdateMemberRoleResponse r = (QChatUpdateMemberRoleResponse) response;
        notifyResult(response, new QChatUpdateMemberRoleResult(r.getMemberRole()));
    }

}
