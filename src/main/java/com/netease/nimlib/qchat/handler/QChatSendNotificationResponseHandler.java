/*
 * Completes a system notification send: failure gives the caller a null result, while success
 * wraps the returned notification in one of two result types chosen by its raw type.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.model.QChatSystemNotificationImpl;
import com.netease.nimlib.qchat.model.QChatTypingEventImpl;
import com.netease.nimlib.qchat.response.QChatSendSystemNotificationResponse;
import com.netease.nimlib.sdk.qchat.result.QChatSendSystemNotificationResult;
import com.netease.nimlib.sdk.qchat.result.QChatSendTypingEventResult;

/**
 * 发送系统通知响应处理
 */
public class QChatSendNotificationResponseHandler extends QChatResponseHandler {

    @Override
    public void handleResponse(MessageEvent response) {
        if (!response.isSuccess()) {
            notifyResult(response, null);
            return;
        }
        QChatSendSystemNotificationResponse sendResponse = (QChatSendSystemNotificationResponse) response;
        QChatSystemNotificationImpl systemNotification = sendResponse.getSystemNotification();
        // Raw types of 101 and above become a typing event result built from the notification; for
        // example 101 gives a typing event result and 100 a plain system notification result.
        if (systemNotification.getRawType() >= 101) {
            notifyResult(response, new QChatSendTypingEventResult(QChatTypingEventImpl.fromNotification(systemNotification)));
        } else {
            notifyResult(response, new QChatSendSystemNotificationResult(sendResponse.getSystemNotification()));
        }
    }

}
