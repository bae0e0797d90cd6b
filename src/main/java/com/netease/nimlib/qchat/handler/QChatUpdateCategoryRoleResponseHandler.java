/*
 * Completes an update of a channel category's role: a failure reports null to the caller, and a
 * success wraps the category role taken from the response in its result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateChannelCategoryRoleResponse;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateChannelCategoryRoleResult;

/**
 * 更新频道分组身份组信息响应
 */
public class QChatUpdateCategoryRoleResponseHandler extends QChatResponseHandler {

    @Override
    public void handleResponse(MessageEvent response) {
        if (!response.isSuccess()) {
            notifyResult(response, null);
            return;
        }

        QChatUpdateChannelCategoryRoleResponse r = (QChatUpdateChannelCategoryRoleResponse) response;
        notifyResult(response, new QChatUpdateChannelCategoryRoleResult(r.getChannelCategoryRole()));
    }

}
