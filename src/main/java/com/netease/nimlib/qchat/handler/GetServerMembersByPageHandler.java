package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.GetServerMembersByPageResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerMembersByPageResult;

/**
 * Turns a page of server members into a QChatGetServerMembersByPageResult with its paging state; a
 * failure gives a null result.
 */
public class GetServerMembersByPageHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // A failed event is still passed on, with a null result.
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        GetServerMembersByPageResponse response = (GetServerMembersByPageResponse) event;
        // Argument order is hasMore, time tag, then members; the tag lets the caller ask for the
        // next page.
        notifyResult(event, new QChatGetServerMembersByPageResult(response.isHasMore(), response.getTimeTag(), response.getServerMembers()));
    }
}
