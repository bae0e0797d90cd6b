/*
 * Reports one page of channels. On success, the hasMore flag, time tag and channel list from the
 * response form the result; on failure the result is null.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.GetChannelsByPageResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelsByPageResult;

/**
 * 分页获取频道列表
 */
public class GetChannelsByPageHandler extends QChatResponseHandler {
    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        GetChannelsByPageResponse response = (GetChannelsByPageResponse) event;
        // The three values are passed through unchanged.
        notifyResult(event, new QChatGetChannelsByPageResult(response.isHasMore(), response.getTimeTag(), response.getChannels()));
    }
}
