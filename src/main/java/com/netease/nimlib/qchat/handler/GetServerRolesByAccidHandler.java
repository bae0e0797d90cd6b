package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.GetServerRolesByAccidResponse2;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerRolesByAccidResult;

/**
 * Turns the server roles of one account into a QChatGetServerRolesByAccidResult; a failure gives a
 * null result.
 */
public class GetServerRolesByAccidHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        GetServerRolesByAccidResponse2 response = (GetServerRolesByAccidResponse2) event;
        notifyResult(event, new QChatGetServerRolesByAccidResult(response.getServerRoles()));
    }
}
