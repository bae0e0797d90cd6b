/*
 * Parses the member from a successful update-my-member-info reply into a QChatMemberImpl, wraps it
 * in a QChatUpdateMyMemberInfoResult and passes it to callback; a failed reply reaches callback
 * with a null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.model.QChatMemberImpl;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateMyMemberInfoResponse;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateMyMemberInfoResult;

/**
 * 更新成员响应处理
 */
public class UpdateMyMemberInfoResponseHandler extends QChatResponseHandler {

    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            // 失败回调
            callback(responseEvent, null);
            return;
        }

        QChatUpdateMyMemberInfoResponse response = (QChatUpdateMyMemberInfoResponse) responseEvent;
        // The member is built from the reply property, not from the request that was sent.
        QChatMemberImpl member = QChatMemberImpl.fromPacket(response.getProperty());

        QChatUpdateMyMemberInfoResult ret = new QChatUpdateMyMemberInfoResult(member);
        callback(responseEvent, ret);
    }
}
