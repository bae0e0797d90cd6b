package com.netease.nimlib.avsignalling.handler;

import com.netease.nimlib.avsignalling.response.CreateChannelResponse;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;

/**
 * Replies the answer of a signalling request to the call that sent it: the channel with its
 * members for join (2), the channel for create (1) and query (4), no result for the others.
 * Requests sent in a RequestTask carry no transaction; their task gets the answer instead.
 */
public class ChannelResultHandler extends ResponseHandler {

    @Override
    public void handleResponse(MessageEvent event) {
        Object result = null;
        // A failure, or a success of another response type, is passed on with a null result.
        if (event.isSuccess() && event instanceof CreateChannelResponse) {
            CreateChannelResponse response = (CreateChannelResponse) event;
            // Only join (2) adds the members. Any other command id that gets here yields the bare
            // channel info.
            result = event.getCommandId() == 2
                    ? new ChannelFullInfo(response.getChannelInfo(), response.getMembers())
                    : response.getChannelInfo();
        }
        notifyResult(event, result);
    }
}
