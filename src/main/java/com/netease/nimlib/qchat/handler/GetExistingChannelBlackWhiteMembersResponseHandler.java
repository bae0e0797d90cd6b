/*
 * Wraps the existing channel black/white list members from a successful reply in a
 * QChatGetExistingChannelBlackWhiteMembersResult and passes it to callback; failures reach
 * callback with a null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatGetChannelBlackWhiteMembersResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingChannelBlackWhiteMembersResult;

/**
 * QChat获取存在的消息频道黑白名单-成员的列表响应处理器
 */
public class GetExistingChannelBlackWhiteMembersResponseHandler extends QChatResponseHandler {
    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            callback(responseEvent, null);
            return;
        }

        QChatGetChannelBlackWhiteMembersResponse response = (QChatGetChannelBlackWhiteMembersResponse) responseEvent;

        // There is no paging here, only the member list taken from the reply.
        QChatGetExistingChannelBlackWhiteMembersResult result = new QChatGetExistingChannelBlackWhiteMembersResult(
                response.getMembers());

        callback(responseEvent, result);
    }
}
