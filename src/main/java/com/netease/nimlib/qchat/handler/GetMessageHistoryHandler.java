/*
 * Reports the messages of a successful history reply, read as a GetMessageHistoryByIdsResponse,
 * wrapped in a result. A failed event gets a null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.GetMessageHistoryByIdsResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetMessageHistoryResult;

/**
 * 获取消息历史
 */
public class GetMessageHistoryHandler extends QChatResponseHandler {
    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        GetMessageHistoryByIdsResponse response = (GetMessageHistoryByIdsResponse) event;
        // The message list goes into the result as returned, with no merging or trimming.
        notifyResult(event, new QChatGetMessageHistoryResult(response.getMessages()));
    }
}
