/*
 * Completes a create-channel call by sending the waiting Transaction rather than calling callback.
 * It matches the event to its request through getRequest and ignores events whose response or
 * request type does not match. On success the reply property is parsed into a QChatChannelImpl and
 * wrapped in a QChatCreateChannelResult. If the request's extra is not a Transaction, nothing is
 * sent in either outcome.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.invocation.Transaction;
import com.netease.nimlib.qchat.model.QChatChannelImpl;
import com.netease.nimlib.qchat.request.CreateChannelRequest;
import com.netease.nimlib.qchat.response.QChatCreateChannelResponse;
import com.netease.nimlib.sdk.qchat.result.QChatCreateChannelResult;

/**
 * 创建频道响应处理器
 */
public class CreateChannelResponseHandler extends QChatResponseHandler {
    /**
     * Delivers the outcome through the request's extra, the transaction of the call that sent it.
     */
    @Override
    public void handle(MessageEvent responseEvent) {
        if (!(responseEvent instanceof QChatCreateChannelResponse)) {
            return;
        }

        // A reply with no matching CreateChannelRequest is dropped here, so no transaction is ever
        // sent for it.
        if (!(getRequest(responseEvent) instanceof CreateChannelRequest)) {
            return;
        }

        QChatCreateChannelResponse bizResp = (QChatCreateChannelResponse) responseEvent;
        CreateChannelRequest bizReq = (CreateChannelRequest) getRequest(responseEvent);

        Object extra = bizReq.getExtra();
        Transaction transaction = null;
        // A null or non-Transaction extra leaves transaction null, and both branches below then
        // send nothing.
        if (extra instanceof Transaction) {
            transaction = (Transaction) extra;
        }

        if (bizResp.isSuccess()) {
            // The channel is parsed before the transaction check, so it is built even when no
            // transaction will receive it.
            QChatChannelImpl channel = QChatChannelImpl.fromPacket(bizResp.getProperty());

            if (transaction != null) {
                QChatCreateChannelResult result = new QChatCreateChannelResult(channel);
                // The request id set here ties the sent result to the reply that produced it.
                transaction.setRequestId(responseEvent.getRequestId())
                        .setResult(result)
                        .send();
            }
        } else {
            if (transaction != null) {
                // On failure the transaction is sent with the request id and the response's code, no result.
                transaction.setRequestId(responseEvent.getRequestId()).setCode(responseEvent.getResCode())
                        .send();
            }
        }
    }
}
