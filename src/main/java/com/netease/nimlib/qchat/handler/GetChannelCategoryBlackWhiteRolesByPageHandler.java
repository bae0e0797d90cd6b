/*
 * Reports one page of a channel category's black/white-list roles. On success, the response's
 * hasMore flag, time tag and role list go, in that order, into the result constructor. On failure
 * the result is null.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatGetChannelCategoryBlackWhiteRolesByPageResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelCategoryBlackWhiteRolesByPageResult;

/**
 * 获取分组黑白名单身份组
 */
public class GetChannelCategoryBlackWhiteRolesByPageHandler extends QChatResponseHandler {
    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }

        final QChatGetChannelCategoryBlackWhiteRolesByPageResponse response = (QChatGetChannelCategoryBlackWhiteRolesByPageResponse) event;
        // The three values are handed over unchanged; nothing here filters or sorts the roles.
        notifyResult(event, new QChatGetChannelCategoryBlackWhiteRolesByPageResult(response.isHasMore(), response.getTimeTag(), response.getRoles()));
    }
}
