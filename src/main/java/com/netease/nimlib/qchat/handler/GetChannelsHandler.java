/*
 * Reports the channels from a successful reply wrapped in a result. A failed event is reported
 * with a null result and is never cast to the response type.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.GetChannelsResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelsResult;

public class GetChannelsHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if(!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        GetChannelsResponse response = (GetChannelsResponse) event;
        notifyResult(event, new QChatGetChannelsResult(response.getChannels()));
    }
}
