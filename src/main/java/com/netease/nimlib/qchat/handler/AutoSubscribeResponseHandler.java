/*
 * Handles the reply to an auto-subscribe request without any callback. Events of another type and
 * failed events are dropped silently, and a successful one is wrapped in a
 * QChatAutoSubscribeResult only so it can be logged at debug level.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.qchat.model.QChatAutoSubscribeResult;
import com.netease.nimlib.qchat.response.QChatAutoSubscribeResponse;

/**
 * 消息通道订阅变更回包处理器
 */
public class AutoSubscribeResponseHandler extends QChatResponseHandler {
    @Override
    public void handle(MessageEvent responseEvent) {
        if (!(responseEvent instanceof QChatAutoSubscribeResponse)) {
            return;
        }

        if (!responseEvent.isSuccess()) {
            return;
        }

        // Nothing is cached or returned here, so the result object exists only for the log line
        // below.
        QChatAutoSubscribeResponse bizResp = (QChatAutoSubscribeResponse) responseEvent;
        QChatAutoSubscribeResult autoSubscribeResult = new QChatAutoSubscribeResult(bizResp.getProperty());

        NimLog.d("QChatAutoSubscribeResponseHandler", "process response done: result = "
                + autoSubscribeResult);
    }
}
