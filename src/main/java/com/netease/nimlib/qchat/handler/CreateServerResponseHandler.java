/*
 * Completes a create-server call by sending the waiting Transaction rather than calling callback.
 * It matches the event to its request through getRequest and ignores events whose response or
 * request type does not match. On success the reply property is parsed into a QChatServerImpl and
 * wrapped in a QChatCreateServerResult. If the request's extra is not a Transaction, nothing is
 * sent in either outcome.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.invocation.Transaction;
import com.netease.nimlib.qchat.model.QChatServerImpl;
import com.netease.nimlib.qchat.request.CreateServerRequest;
import com.netease.nimlib.qchat.response.QChatCreateServerResponse;
import com.netease.nimlib.sdk.qchat.result.QChatCreateServerResult;

/**
 * 创建服务器响应处理器
 */
public class CreateServerResponseHandler extends QChatResponseHandler {
    /**
     * Delivers the outcome through the request's extra, the transaction of the call that sent it.
     */
    @Override
    public void handle(MessageEvent responseEvent) {
        if (!(responseEvent instanceof QChatCreateServerResponse)) {
            return;
        }

        // A reply with no matching CreateServerRequest is dropped here, so no transaction is ever
        // sent for it.
        if (!(getRequest(responseEvent) instanceof CreateServerRequest)) {
            return;
        }

        QChatCreateServerResponse bizResp = (QChatCreateServerResponse) responseEvent;
        CreateServerRequest bizReq = (CreateServerRequest) getRequest(responseEvent);

        Object extra = bizReq.getExtra();
        Transaction transaction = null;
        // A null or non-Transaction extra leaves transaction null, and both branches below then
        // send nothing.
        if (extra instanceof Transaction) {
            transaction = (Transaction) extra;
        }

        if (bizResp.isSuccess()) {
            // The server is parsed before the transaction check, so it is built even when no
            // transaction will receive it.
            QChatServerImpl chatServer = QChatServerImpl.fromPacket(bizResp.getProperty());

            if (transaction != null) {
                QChatCreateServerResult result = new QChatCreateServerResult(chatServer);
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
