/*
 * Completes a call that updates a channel's category info: a failure reports a null result, and a
 * success wraps the channel taken from the response in an update result for the caller.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatUpdateCategoryInfoOfChannelResponse;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateCategoryInfoOfChannelResult;

/**
 * 更新频道分组信息响应
 */
public class QChatUpdateCategoryInfoResponseHandler extends QChatResponseHandler {

    @Override
    public void handleResponse(MessageEvent response) {
        if (!response.isSuccess()) {
            notifyResult(response, null);
            return;
        }

        QChatUpdateCategoryInfoOfChannelResponse r = (QChatUpdateCategoryInfoOfChannelResponse) response;
        notifyResult(response, new QChatUpdateCategoryInfoOfChannelResult(r.getChannel()));
    }

}
