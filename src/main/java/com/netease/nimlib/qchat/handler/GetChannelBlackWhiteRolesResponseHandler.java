/*
 * Wraps a successful page of channel black/white list roles, with its hasMore flag and time tag,
 * in a QChatGetChannelBlackWhiteRolesByPageResult and passes it to callback; failures reach
 * callback with a null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatGetChannelBlackWhiteRolesByPageResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelBlackWhiteRolesByPageResult;

/**
 * QChat按分页获取消息频道黑白名单-身份组的名单列表响应处理器
 */
public class GetChannelBlackWhiteRolesResponseHandler extends QChatResponseHandler {
    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            callback(responseEvent, null);
            return;
        }

        // The cast assumes successful events routed here are
        // QChatGetChannelBlackWhiteRolesByPageResponse.
        QChatGetChannelBlackWhiteRolesByPageResponse response = (QChatGetChannelBlackWhiteRolesByPageResponse) responseEvent;

        QChatGetChannelBlackWhiteRolesByPageResult result = new QChatGetChannelBlackWhiteRolesByPageResult(
                response.isHasMore(), response.getTimeTag(), response.getRoles());

        callback(responseEvent, result);
    }
}
