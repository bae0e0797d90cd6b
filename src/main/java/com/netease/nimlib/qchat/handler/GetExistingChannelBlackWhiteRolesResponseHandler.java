/*
 * Wraps the existing channel black/white list roles from a successful reply in a
 * QChatGetExistingChannelBlackWhiteRolesResult and passes it to callback; failures reach callback
 * with a null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatGetChannelBlackWhiteRolesResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingChannelBlackWhiteRolesResult;

/**
 * QChat获取存在的消息频道黑白名单-身份组的列表响应处理器
 */
public class GetExistingChannelBlackWhiteRolesResponseHandler extends QChatResponseHandler {
    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            callback(responseEvent, null);
            return;
        }

        QChatGetChannelBlackWhiteRolesResponse response = (QChatGetChannelBlackWhiteRolesResponse) responseEvent;

        // There is no paging here, only the role list taken from the reply.
        QChatGetExistingChannelBlackWhiteRolesResult result = new QChatGetExistingChannelBlackWhiteRolesResult(
                response.getRoles());

        callback(responseEvent, result);
    }
}
