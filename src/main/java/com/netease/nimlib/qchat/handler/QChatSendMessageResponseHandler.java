/*
 * Completes a QChat message send. On failure the caller gets a null result and, if the request is
 * still found, its message is marked failed, observers are told and the cache is updated. On
 * success a message is rebuilt from the server's properties, marked sent, given the checked flag
 * and local extension of the message that was sent, then pushed to observers and the cache before
 * the caller's result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.qchat.QChatServiceObserver;
import com.netease.nimlib.qchat.cache.QChatMessageCache;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.qchat.request.QChatSendMessageRequest;
import com.netease.nimlib.qchat.response.QChatSendMessageResponse;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.result.QChatSendMessageResult;

/**
 * 发消息响应处理
 */
public class QChatSendMessageResponseHandler extends QChatResponseHandler {

    @Override
    public void handleResponse(MessageEvent response) {
        QChatSendMessageRequest request = (QChatSendMessageRequest) getRequest(response);
        if (!response.isSuccess()) {
            notifyResult(response, null);

            if (request != null) {
                QChatMessage message = request.getMessage();
                // 更新发送状态
                message.setStatus(MsgStatusEnum.fail);
                // The server status is set to -1 alongside the local fail status, and both go to
                // observers and the cache.
                message.setServerStatus(-1);
                QChatServiceObserver.notifyMessageStatusChange(message);
                // 更新缓存
                QChatMessageCache.updateMessage(message);
            }
            return;
        }

        // The server copy replaces the sent object, so local-only fields would be lost without the
        // copy step below.
        QChatMessageImpl message = QChatMessageImpl.fromProperty(((QChatSendMessageResponse) response).getProperty());
        QChatMessageImpl oriMessage;
        message.setStatus(MsgStatusEnum.success);

        // 保留本地字段
        try {
            oriMessage = (QChatMessageImpl) request.getMessage();
            message.setChecked(oriMessage.isChecked());
            message.setLocalExtensionStr(oriMessage.getLocalExtensionStr());
        } catch (Exception e) {
            NimLog.d("QChatSendMessageResponseHandler", "processResponse", e);
        }

        // 通知状态变更并更新缓存
        QChatServiceObserver.notifyMessageStatusChange(message);
        QChatMessageCache.updateMessage(message);

        QChatSendMessageResult result = new QChatSendMessageResult(message);
        notifyResult(response, result);
    }

}
