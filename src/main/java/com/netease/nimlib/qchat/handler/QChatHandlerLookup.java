/*
 * Extends ResponseHandler and overrides only getRequest, so the match between an event and the
 * BizMessage it answers goes through the QChatCore singleton.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatCore;

/**
 * QChat请求处理器
 */
public class QChatHandlerLookup extends ResponseHandler {

    /**
     * Asks QChatCore for the request this event answers.
     */
    @Override
    protected BizMessage getRequest(MessageEvent responseEvent) {
        return QChatCore.getInstance().findRequest(responseEvent);
    }
}
