/*
 * Wraps the channel category returned by a successful create-category reply in a
 * QChatCreateChannelCategoryResult and passes it to callback; a failed reply reaches callback with
 * a null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatCreateChannelCategoryResponse;
import com.netease.nimlib.sdk.qchat.result.QChatCreateChannelCategoryResult;

/**
 * QChat创建频道分组响应处理器
 */
public class CreateChannelCategoryResponseHandler extends QChatResponseHandler {
    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            callback(responseEvent, null);
            return;
        }

        // The cast assumes successful events routed here are QChatCreateChannelCategoryResponse.
        QChatCreateChannelCategoryResponse response = (QChatCreateChannelCategoryResponse) responseEvent;

        QChatCreateChannelCategoryResult result = new QChatCreateChannelCategoryResult(response.getChannelCategory());
        callback(responseEvent, result);
    }
}
