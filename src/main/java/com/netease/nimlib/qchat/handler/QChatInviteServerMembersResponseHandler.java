package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatInviteServerMembersResponse;
import com.netease.nimlib.sdk.qchat.result.QChatInviteServerMembersResult;

/**
 * Turns an invite answer into the failed and banned accounts and the invite info; a failure gives
 * a null result.
 */
public class QChatInviteServerMembersResponseHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // A failed event is still passed on, with a null result.
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        QChatInviteServerMembersResponse response = (QChatInviteServerMembersResponse) event;
        // Argument order is failed accounts, banned accounts, then the invite info.
        notifyResult(event, new QChatInviteServerMembersResult(response.getFailedAccids(), response.getBannedAccids(),
                response.getInviteServerMemberInfo()));
    }
}
