/*
 * On a successful reply to a server join application, wraps the returned applicant member info in
 * a QChatApplyServerJoinResult and passes it to callback; failures reach callback with a null
 * result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatApplyServerJoinResponse;
import com.netease.nimlib.sdk.qchat.result.QChatApplyServerJoinResult;

/**
 * 申请加入服务器回包处理器
 */
public class ApplyServerJoinResponseHandler extends QChatResponseHandler {
    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            callback(responseEvent, null);
            return;
        }

        // The cast assumes every successful event routed here is a QChatApplyServerJoinResponse.
        QChatApplyServerJoinResponse response = (QChatApplyServerJoinResponse) responseEvent;
        QChatApplyServerJoinResult result = new QChatApplyServerJoinResult(response.getApplyServerMemberInfo());
        callback(responseEvent, result);
    }
}
