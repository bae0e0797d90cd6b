/*
 * Reports the black/white-list members of a channel category that the server returned as already
 * existing. On success the member list is wrapped in a result; on failure the result is null.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.GetExistingChannelCategoryBlackWhiteMembersResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingChannelCategoryBlackWhiteMembersResult;

/**
 * 获取分组黑白名单成员中已存在服务器的用户Accid列表
 */
public class GetExistingChannelCategoryBlackWhiteMembersHandler extends QChatResponseHandler {
    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }

        final GetExistingChannelCategoryBlackWhiteMembersResponse response = (GetExistingChannelCategoryBlackWhiteMembersResponse) event;
        // The member list goes into the result unchanged.
        notifyResult(event, new QChatGetExistingChannelCategoryBlackWhiteMembersResult(response.getMembers()));
    }
}
