package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatGetServersByPageResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetServersByPageResult;

/**
 * Turns a page of servers into a QChatGetServersByPageResult with its paging state; a failure
 * gives a null result.
 */
public class QChatGetServersByPageResponseHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // A failed event is still passed on, with a null result.
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        QChatGetServersByPageResponse response = (QChatGetServersByPageResponse) event;
        // Argument order is hasMore, time tag, then servers; the tag lets the caller ask for the
        // next page.
        notifyResult(event, new QChatGetServersByPageResult(response.isHasMore(), response.getTimeTag(), response.getServers()));
    }
}
