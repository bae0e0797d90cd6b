/*
 * Wraps the channel categories from a successful reply in a QChatGetChannelCategoriesResult and
 * passes it to callback; a failed reply reaches callback with a null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatGetChannelCategoriesResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelCategoriesResult;

/**
 * QChat获取频道分组列表响应处理器
 */
public class GetChannelCategoriesResponseHandler extends QChatResponseHandler {
    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            callback(responseEvent, null);
            return;
        }

        QChatGetChannelCategoriesResponse response = (QChatGetChannelCategoriesResponse) responseEvent;

        // Unlike the paged variant, no hasMore flag or time tag is carried.
        QChatGetChannelCategoriesResult result = new QChatGetChannelCategoriesResult(
                response.getCategories());

        callback(responseEvent, result);
    }
}
