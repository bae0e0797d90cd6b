/*
 * Base for the QChat handlers in this package: it resolves the request behind a response through
 * the QChat core, and subclasses read that request for operate types, subscribe types and ids.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatCore;

/**
 * QChat 响应处理基类
 */
public abstract class QChatResponseHandler extends ResponseHandler {

    @Override
    protected BizMessage getRequest(MessageEvent response) {
        return QChatCore.getInstance().findRequest(response);
    }
}
