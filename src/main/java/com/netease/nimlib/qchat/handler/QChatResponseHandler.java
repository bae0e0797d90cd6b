package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.qchat.QChatCore;

/**
 * QChat 响应处理基类
 */
public abstract class QChatResponseHandler extends ResponseHandler {

    /**
     * Pairs each response with the request that produced it, by asking QChatCore. Subclasses read
     * request fields here, and the result may be null if no request matches.
     */
    @Override
    protected Request getRequest(Response response) {
        return QChatCore.getInstance().sendRequest(response);
    }
}
