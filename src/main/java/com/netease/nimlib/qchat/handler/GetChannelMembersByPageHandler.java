/*
 * Reports one page of channel members. A successful reply's hasMore flag, time tag and member list
 * are wrapped in a result; a failure gives a null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.GetChannelMembersByPageResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelMembersByPageResult;

/**
 * 获取频道成员列表(分页)
 */
public class GetChannelMembersByPageHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }

        final GetChannelMembersByPageResponse response = (GetChannelMembersByPageResponse) event;
        // The argument order here must match the result constructor: hasMore, then time tag, then
        // members.
        notifyResult(event, new QChatGetChannelMembersByPageResult(response.isHasMore(), response.getTimeTag(), response.getMembers()));
    }
}
