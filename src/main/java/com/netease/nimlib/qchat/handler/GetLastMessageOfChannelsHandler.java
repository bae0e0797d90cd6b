/*
 * Reports the last messages of channels taken from a successful reply, wrapped in a result. A
 * failed event gets a null result and is never cast.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.GetLastMessageOfChannelsResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetLastMessageOfChannelsResult;

/**
 * 获取频道最后消息
 */
public class GetLastMessageOfChannelsHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if(!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        GetLastMessageOfChannelsResponse response = (GetLastMessageOfChannelsResponse) event;
        // The last-message data of the response goes into the result unchanged.
        notifyResult(event, new QChatGetLastMessageOfChannelsResult(response.getLastMessages()));
    }
}
