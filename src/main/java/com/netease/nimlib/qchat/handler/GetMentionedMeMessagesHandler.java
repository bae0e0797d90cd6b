/*
 * Reports one page of messages that mention the current user. A successful reply's hasMore flag,
 * time tag and message list become the result; a failure yields null.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.GetMentionedMessagesResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetMentionedMeMessagesResult;

/**
 * 获取@我的消息
 */
public class GetMentionedMeMessagesHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }

        final GetMentionedMessagesResponse response = (GetMentionedMessagesResponse) event;
        // The argument order matches the result constructor: hasMore, time tag, messages.
        notifyResult(event,new QChatGetMentionedMeMessagesResult(response.isHasMore(), response.getTimeTag(), response.getMessages()));
    }
}
