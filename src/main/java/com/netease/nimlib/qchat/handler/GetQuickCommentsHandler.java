/*
 * Builds a map from each message's server id to its quick-comment detail out of a successful reply
 * and reports it as the result. A failed event gets a null result and is never cast.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.model.QChatMessageQuickCommentDetailImpl;
import com.netease.nimlib.qchat.response.GetQuoteMessagesResponse;
import com.netease.nimlib.sdk.qchat.model.QChatMessageQuickCommentDetail;
import com.netease.nimlib.sdk.qchat.result.QChatGetQuickCommentsResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetQuickCommentsHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }

        // The reply is read as a GetQuoteMessagesResponse, and its details are used directly as
        // quick-comment details.
        List<QChatMessageQuickCommentDetailImpl> quickCommentsDetails = ((GetQuoteMessagesResponse) event).getQuoteMessageDetails();

        Map<Long, QChatMessageQuickCommentDetail> quickCommentDetailMap = new HashMap<>();
        for (QChatMessageQuickCommentDetailImpl quickCommentsDetail : quickCommentsDetails) {
            // Details with the same server id overwrite each other, so the last one in the list
            // wins. The HashMap keeps no order.
            quickCommentDetailMap.put(quickCommentsDetail.getMsgIdServer(), quickCommentsDetail);
        }
        notifyResult(event, new QChatGetQuickCommentsResult(quickCommentDetailMap));

    }
}
