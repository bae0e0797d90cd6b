package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatKickOtherClientsResponse;
import com.netease.nimlib.sdk.qchat.result.QChatKickOtherClientsResult;

/**
 * Turns a successful kick answer into the ids of the kicked devices; a failure gives a null result.
 */
public class QChatKickOtherClientsResponseHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // A failed event is still passed on, with a null result.
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        // Only QChatKickOtherClientsResponse may reach here; another type throws
        // ClassCastException.
        QChatKickOtherClientsResponse response = (QChatKickOtherClientsResponse) event;
        notifyResult(event, new QChatKickOtherClientsResult(response.getDeviceIds()));
    }
}
