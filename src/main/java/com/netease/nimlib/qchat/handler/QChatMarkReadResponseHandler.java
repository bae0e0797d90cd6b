/*
 * Completes a server mark-read call: a failure reports a null result to the caller, while a
 * success reports the succeeded and failed server ids with the time tag and then resets unread
 * counts only for the servers that succeeded.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatCache;
import com.netease.nimlib.qchat.response.QChatServerMarkReadResponse;
import com.netease.nimlib.sdk.qchat.result.QChatServerMarkReadResult;

/**
 * 服务器标为已读响应处理
 */
public class QChatMarkReadResponseHandler extends QChatResponseHandler {

    @Override
    public void handleResponse(MessageEvent response) {
        if (!response.isSuccess()) {
            notifyResult(response, null);
            return;
        }
        if (!(response instanceof QChatServerMarkReadResponse)) {
            // A successful response of another type gets no result at all.
            return;
        }
        final QChatServerMarkReadResponse markReadResponse = (QChatServerMarkReadResponse) response;
        notifyResult(response, new QChatServerMarkReadResult(markReadResponse.getSuccessServerIds(), markReadResponse.getFailedServerIds(), markReadResponse.getTimeTag()));
        QChatCache.getInstance().resetServerUnread(markReadResponse.getSuccessServerIds(), markReadResponse.getTimeTag());
    }

}
