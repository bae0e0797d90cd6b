/*
 * Wraps a successful page of channel-category black/white list members, with its hasMore flag and
 * time tag, in a QChatGetChannelCategoryBlackWhiteMembersByPageResult and passes it to callback;
 * failures reach callback with a null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatGetChannelCategoryBlackWhiteMembersByPageResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelCategoryBlackWhiteMembersByPageResult;

/**
 * QChat获取频道分组分类型为黑白名单-成员的名单列表响应处理器
 */
public class GetChannelCategoryBlackWhiteMembersResponseHandler extends QChatResponseHandler {
    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            callback(responseEvent, null);
            return;
        }

        // The cast assumes successful events routed here are
        // QChatGetChannelCategoryBlackWhiteMembersByPageResponse.
        QChatGetChannelCategoryBlackWhiteMembersByPageResponse response
                = (QChatGetChannelCategoryBlackWhiteMembersByPageResponse) responseEvent;

        QChatGetChannelCategoryBlackWhiteMembersByPageResult result = new QChatGetChannelCategoryBlackWhiteMembersByPageResult(
                response.isHasMore(), response.getTimeTag(), response.getMembers());

        callback(responseEvent, result);
    }
}
