package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.ServerRolesByAccidResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerRolesByAccidResult;

/**
 * Turns the server roles of one account into a QChatGetServerRolesByAccidResult; a failure gives a
 * null result.
 */
public class GetServerRolesByAccidHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // A failed event is still passed on, with a null result.
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        // Only ServerRolesByAccidResponse may reach here; another type throws ClassCastException.
        ServerRolesByAccidResponse response = (ServerRolesByAccidResponse) event;
        notifyResult(event, new QChatGetServerRolesByAccidResult(response.getServerRoles()));
    }
}
