/*
 * Base for QChat services. Both send helpers stamp the request with the current transaction from
 * TransactionService before handing it to the QChatCore singleton. The write helpers answer a
 * transaction directly with a result code and, optionally, result data.
 */
package com.netease.nimlib.qchat.message;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.qchat.QChatCore;
import com.netease.nimlib.invocation.Transaction;
import com.netease.nimlib.transaction.TransactionService;

import java.io.Serializable;

/**
 * 圈组服务基类
 */
public class BaseService extends TransactionService {

    /**
     * 发送请求
     */
    protected void sendRequest(BizMessage request) {
        request.setTransaction(getTransaction());
        QChatCore.getInstance().sendRequest(request);
    }

    /**
     * 发送请求
     */
    protected void sendRequestWithId(long id, BizMessage request) {
        request.setTransaction(getTransaction());
        QChatCore.getInstance().sendServerRequest(id, request);
    }

    /**
     * 以结果码回复
     */
    protected void writeInt(Transaction transaction, int code) {
        // A null transaction is skipped without error, so callers can pass getTransaction()
        // without checking it first.
        if (transaction != null)
            transaction.setResult(code).reply();
    }

    protected void writeObject(Transaction transaction, int code, Serializable object) {
        if (transaction != null)
            transaction.setResult(code).setResultData(object).reply();
    }
}
