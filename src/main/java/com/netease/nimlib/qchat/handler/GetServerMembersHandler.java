package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.GetServerMembersResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerMembersResult;

/**
 * Turns the asked server members into a QChatGetServerMembersResult; a failure gives a null result.
 */
public class GetServerMembersHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // A failed event is still passed on, with a null result.
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        // Only GetServerMembersResponse may reach here; another type throws ClassCastException.
        GetServerMembersResponse response = (GetServerMembersResponse) event;
        notifyResult(event, new QChatGetServerMembersResult(response.getServerMembers()));
    }
}
