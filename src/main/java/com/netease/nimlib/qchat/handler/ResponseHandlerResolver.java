/*
 * Resolves the request behind a response event by asking the QChatCore singleton's findRequest,
 * overriding getRequest from ResponseHandler.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatCore;

public class ResponseHandlerResolver extends ResponseHandler {

    @Override
    protected BizMessage getRequest(MessageEvent event) {
        return QChatCore.getInstance().findRequest(event);
    }

}
