package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.inner.sdk.result.QChatGetRTCChannelInfoResult;
import com.netease.nimlib.qchat.response.GetRTCChannelRoomInfoResponse;

/**
 * Turns an RTC room info answer into a QChatGetRTCChannelInfoResult; a failure gives a null result.
 */
public class GetRTCChannelInfoHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // A failed event is still passed on, with a null result.
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        // Only GetRTCChannelRoomInfoResponse may reach here; another type throws
        // ClassCastException.
        GetRTCChannelRoomInfoResponse response = (GetRTCChannelRoomInfoResponse) event;
        notifyResult(event, new QChatGetRTCChannelInfoResult(response.getChannelInfo()));
    }
}
