/*
 * Wraps a successful page of channel categories, with its hasMore flag and time tag, in a
 * QChatGetChannelCategoriesByPageResult and passes it to callback; failures reach callback with a
 * null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatGetChannelCategoriesByPageResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelCategoriesByPageResult;

/**
 * QChat按分页获取频道分组列表响应处理器
 */
public class GetChannelCategoriesByPageResponseHandler extends QChatResponseHandler {
    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            callback(responseEvent, null);
            return;
        }

        QChatGetChannelCategoriesByPageResponse response = (QChatGetChannelCategoriesByPageResponse) responseEvent;

        // The constructor arguments are taken in the order hasMore, time tag, categories.
        QChatGetChannelCategoriesByPageResult result = new QChatGetChannelCategoriesByPageResult(
                response.isHasMore(), response.getTimeTag(), response.getCategories());

        callback(responseEvent, result);
    }
}
