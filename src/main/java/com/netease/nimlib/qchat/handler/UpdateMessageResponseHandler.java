/*
 * Turns a successful update-message reply into one of three results, chosen by the type of the
 * matching QChatUpdateMessageRequest, and passes it to callback; a failed reply reaches callback
 * with a null result. The message is parsed from the reply property in every case. Only the delete
 * case also changes local state, through decreaseUnread in QChatCache.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatCache;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.qchat.request.QChatUpdateMessageRequest;
import com.netease.nimlib.qchat.protocol.response.QChatUpdateMessageResponse;
import com.netease.nimlib.sdk.qchat.result.QChatDeleteMessageResult;
import com.netease.nimlib.sdk.qchat.result.QChatRevokeMessageResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateMessageResult;

import java.io.Serializable;

/**
 * 更新消息响应处理器
 */
public class UpdateMessageResponseHandler extends QChatResponseHandler {
    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            callback(responseEvent, null);
            return;
        }

        // The request is cast before the type check, and a reply of another type then returns
        // without any callback.
        QChatUpdateMessageRequest qchatUpdateMessageRequest = (QChatUpdateMessageRequest) getRequest(responseEvent);
        if (!(responseEvent instanceof QChatUpdateMessageResponse)) {
            return;
        }
        QChatUpdateMessageResponse bizResp = (QChatUpdateMessageResponse) responseEvent;

        QChatMessageImpl qChatMessage = QChatMessageImpl.fromProperty(bizResp.getProperty());

        int type = qchatUpdateMessageRequest.getType();

        Serializable result;
        // 1: 撤回，2: 删除，其他: 更新
        if (type == 1) {
            result = new QChatRevokeMessageResult(qChatMessage);
        } else if (type == 2) {
            result = new QChatDeleteMessageResult(qChatMessage);

            // For example, type 2 gives a QChatDeleteMessageResult plus a decreaseUnread call for
            // this message, while type 1 or any other value such as 3 leaves the cache alone.
            QChatCache.getInstance().decreaseUnread(qChatMessage);
        } else {
            result = new QChatUpdateMessageResult(qChatMessage);
        }

        callback(responseEvent, result);
    }
}
