/*
 * Turns a successful event push into an event object built from its type and data and hands it to
 * the QChat service observer; failed responses and responses of any other type are dropped without
 * notice.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatServiceObserver;
import com.netease.nimlib.qchat.event.QChatEventImpl;
import com.netease.nimlib.qchat.protocol.response.QChatEventResponse;

/**
 * 事件响应处理
 */
public class QChatEventResponseHandler extends QChatResponseHandler {

    @Override
    public void handleResponse(MessageEvent response) {
        if (!response.isSuccess()) {
            return;
        }
        if (!(response instanceof QChatEventResponse)) {
            return;
        }
        QChatEventResponse eventResponse = (QChatEventResponse) response;
        QChatServiceObserver.notifyEvent(new QChatEventImpl(eventResponse.getEventType(), eventResponse.getEventData()));
    }

}
