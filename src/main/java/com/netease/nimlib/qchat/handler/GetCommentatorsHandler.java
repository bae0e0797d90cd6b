/*
 * Reports the commentator list of a successful reply together with three further response values:
 * enabled, tag and level. A failed event gets a null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.GetCommentatorsResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetCommentatorsResult;

/**
 * 获取评论人列表
 */
public class GetCommentatorsHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        GetCommentatorsResponse response = (GetCommentatorsResponse) event;
        // The four values are copied from the response in constructor order and are not checked
        // here.
        notifyResult(event, new QChatGetCommentatorsResult(response.getCommentators(), response.getEnabled(), response.getTag(), response.getLevel()));
    }
}
