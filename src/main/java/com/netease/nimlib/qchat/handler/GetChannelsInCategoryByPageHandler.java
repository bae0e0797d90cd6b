/*
 * Reports one page of the channels in a category. The hasMore flag, time tag and channel list of a
 * successful response form the result; a failed event yields null.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.GetChannelsInCategoryByPageResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelsInCategoryByPageResult;

/**
 * 获取分组频道列表(分页)
 */
public class GetChannelsInCategoryByPageHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        GetChannelsInCategoryByPageResponse response = (GetChannelsInCategoryByPageResponse) event;
        // Argument order follows the result constructor: hasMore, time tag, channels.
        notifyResult(event, new QChatGetChannelsInCategoryByPageResult(response.isHasMore(), response.getTimeTag(), response.getChannels()));
    }
}
