/*
 * Builds a QChatAddMembersToServerRoleResult from a successful reply's added and failed member id
 * lists and passes it to callback; a failed reply reaches callback with a null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatAddMembersToServerRoleResponse;
import com.netease.nimlib.sdk.qchat.result.QChatAddMembersToServerRoleResult;

/**
 * 添加用户到服务器身份组处理器
 */
public class AddMembersToServerRoleResponseHandler extends QChatResponseHandler {
    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            callback(responseEvent, null);
            return;
        }

        QChatAddMembersToServerRoleResponse response = (QChatAddMembersToServerRoleResponse) responseEvent;
        // A successful event can still carry failed member ids, and both lists are handed to the
        // result.
        QChatAddMembersToServerRoleResult result = new QChatAddMembersToServerRoleResult(response.getMemberIds(), response.getFailedMemberIds());
        callback(responseEvent, result);
    }
}
