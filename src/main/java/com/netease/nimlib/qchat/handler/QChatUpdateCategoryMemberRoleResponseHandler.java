/*
 * Completes a call that updates a member's role within a channel category: a failed reply gives
 * the caller a null result, a successful one the category member role taken from the response.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateChannelCategoryMemberRoleResponse;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateChannelCategoryMemberRoleResult;

/**
 * 更新频道分组成员身份组响应
 */
public class QChatUpdateCategoryMemberRoleResponseHandler extends QChatResponseHandler {

    @Override
    public void handleResponse(MessageEvent response) {
        if (!response.isSuccess()) {
            notifyResult(response, null);
            return;
        }

        QChatUpdateChannelCategoryMemberRoleResponse r = (QChatUpdateChannelCategoryMemberRoleResponse) response;
        notifyResult(response, new QChatUpdateChannelCategoryMemberRoleResult(r.getCategoryMemberRole()));
    }

}
