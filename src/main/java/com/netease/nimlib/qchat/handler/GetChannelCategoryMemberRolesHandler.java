/*
 * Wraps the member roles of a channel category from a successful reply in a result and reports it.
 * A failed event gets a null result and is not cast.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatGetChannelCategoryMemberRolesResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelCategoryMemberRolesResult;

/**
 * 获取分组成员身份组
 */
public class GetChannelCategoryMemberRolesHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        QChatGetChannelCategoryMemberRolesResponse response = (QChatGetChannelCategoryMemberRolesResponse) event;
        // The member role list is passed through as the response holds it.
        notifyResult(event, new QChatGetChannelCategoryMemberRolesResult(response.getMemberRoles()));
    }
}
