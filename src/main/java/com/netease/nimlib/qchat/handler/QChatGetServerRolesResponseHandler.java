package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatGetServerRolesResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerRolesResult;

/**
 * Turns a page of server roles into the roles and the ids of the roles the caller holds; a failure
 * gives a null result.
 */
public class QChatGetServerRolesResponseHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // A failed event is still passed on, with a null result.
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        QChatGetServerRolesResponse response = (QChatGetServerRolesResponse) event;
        // The roles come first, then the ids of the roles the caller holds.
        notifyResult(event, new QChatGetServerRolesResult(response.getServerRoles(), response.getMemberRoleIds()));
    }
}
