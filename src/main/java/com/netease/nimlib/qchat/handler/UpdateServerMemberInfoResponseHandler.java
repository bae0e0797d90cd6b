/*
 * Parses the member from a successful update-server-member-info reply into a QChatMemberImpl,
 * wraps it in a QChatUpdateServerMemberInfoResult and passes it to callback; a failed reply
 * reaches callback with a null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.model.QChatMemberImpl;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateServerMemberInfoResponse;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateServerMemberInfoResult;

/**
 * 更新成员信息响应处理
 */
public class UpdateServerMemberInfoResponseHandler extends QChatResponseHandler {

    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            // 失败回调
            callback(responseEvent, null);
            return;
        }

        QChatUpdateServerMemberInfoResponse response = (QChatUpdateServerMemberInfoResponse) responseEvent;
        // The member is built from the reply property, not from the request that was sent.
        QChatMemberImpl member = QChatMemberImpl.fromPacket(response.getProperty());

        QChatUpdateServerMemberInfoResult ret = new QChatUpdateServerMemberInfoResult(member);
        callback(responseEvent, ret);
    }
}
