package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.inner.sdk.result.QChatGetRTCChannelTokenResult;
import com.netease.nimlib.qchat.response.GetRTCChannelRoomTokenResponse;

/**
 * Turns an RTC room token answer into the token and uid; a failure gives a null result.
 */
public class GetRTCChannelTokenHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // A failed event is still passed on, with a null result.
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        // Only GetRTCChannelRoomTokenResponse may reach here; the token comes before the uid.
        GetRTCChannelRoomTokenResponse response = (GetRTCChannelRoomTokenResponse) event;
        notifyResult(event, new QChatGetRTCChannelTokenResult(response.getToken(), response.getUid()));
    }
}
