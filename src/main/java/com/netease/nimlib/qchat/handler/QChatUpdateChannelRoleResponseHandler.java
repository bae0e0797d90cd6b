/*
 * Completes a channel role update: a failure reports null to the caller, and a success wraps the
 * channel role from the response in its result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateChannelRoleResponse;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateChannelRoleResult;

/**
 * 更新频道身份组信息响应
 */
public class QChatUpdateChannelRoleResponseHandler extends QChatResponseHandler {

    @Override
    public void handleResponse(MessageEvent response) {
        if (!response.isSuccess()) {
            notifyResult(response, null);
            return;
        }

        QChatUpdateChannelRoleResponse r = (QChatUpdateChannelRoleResponse) response;
        notifyResult(response, new QChatUpdateChannelRoleResult(r.getChannelRole()));
    }

}
