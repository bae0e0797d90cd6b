package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatRemoveMembersFromServerRoleResponse;
import com.netease.nimlib.sdk.qchat.result.QChatRemoveMembersFromServerRoleResult;

/**
 * Turns a role member removal answer into the removed and the failed accounts; a failure gives a
 * null result.
 */
public class RemoveMembersFromServerRoleResponseHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // A failure gives a null result and skips the cast below.
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        QChatRemoveMembersFromServerRoleResponse response = (QChatRemoveMembersFromServerRoleResponse) event;
        // Account ids go first and target ids second, matching the order the result constructor
        // takes.
        notifyResult(event, new QChatRemoveMembersFromServerRoleResult(response.getAccountIds(), response.getTargetIds()));
    }
}
