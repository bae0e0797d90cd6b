/*
 * Turns the reply to adding a member role to a channel category into a result object for
 * notifyResult, or reports a null result when the event failed.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatAddChannelCategoryMemberRoleResponse;
import com.netease.nimlib.sdk.qchat.result.QChatAddChannelCategoryMemberRoleResult;

/**
 * 添加分组成员身份组
 */
public class AddChannelCategoryMemberRoleHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        // The cast is reached only after the success check, so a failed event is never cast.
        QChatAddChannelCategoryMemberRoleResponse response = (QChatAddChannelCategoryMemberRoleResponse) event;
        notifyResult(event, new QChatAddChannelCategoryMemberRoleResult(response.getCategoryMemberRole()));
    }
}
