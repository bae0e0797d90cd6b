/*
 * Wraps a successful page of channel black/white list members, with its hasMore flag and time tag,
 * in a QChatGetChannelBlackWhiteMembersByPageResult and passes it to callback; failures reach
 * callback with a null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatGetChannelBlackWhiteMembersByPageResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelBlackWhiteMembersByPageResult;

/**
 * QChat按分页获取消息频道黑白名单-成员的名单列表响应处理器
 */
public class GetChannelBlackWhiteMembersResponseHandler extends QChatResponseHandler {
    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            callback(responseEvent, null);
            return;
        }

        // The cast assumes successful events routed here are
        // QChatGetChannelBlackWhiteMembersByPageResponse.
        QChatGetChannelBlackWhiteMembersByPageResponse response = (QChatGetChannelBlackWhiteMembersByPageResponse) responseEvent;

        QChatGetChannelBlackWhiteMembersByPageResult result = new QChatGetChannelBlackWhiteMembersByPageResult(
                response.isHasMore(), response.getTimeTag(), response.getMembers());

        callback(responseEvent, result);
    }
}
