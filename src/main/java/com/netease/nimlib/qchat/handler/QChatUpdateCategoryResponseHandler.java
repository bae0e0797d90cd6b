/*
 * Completes a channel category update: a failure reports null to the caller, and a success wraps
 * the updated category from the response in its result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateChannelCategoryResponse;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateChannelCategoryResult;

/**
 * 更新频道分组响应
 */
public class QChatUpdateCategoryResponseHandler extends QChatResponseHandler {

    @Override
    public void handleResponse(MessageEvent response) {
        if (!response.isSuccess()) {
            notifyResult(response, null);
            return;
        }

        QChatUpdateChannelCategoryResponse r = (QChatUpdateChannelCategoryResponse) response;
        notifyResult(response, new QChatUpdateChannelCategoryResult(r.getChannelCategory()));
    }

}
