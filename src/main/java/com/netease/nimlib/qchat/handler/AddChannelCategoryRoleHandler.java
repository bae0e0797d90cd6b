/*
 * On success, wraps the channel category role carried by the response in a result and reports it.
 * A failed event is reported with a null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatAddChannelCategoryRoleResponse;
import com.netease.nimlib.sdk.qchat.result.QChatAddChannelCategoryRoleResult;

/**
 * 添加自定义分组身份组
 */
public class AddChannelCategoryRoleHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        // Only the single role from the response goes into the result.
        QChatAddChannelCategoryRoleResponse response = (QChatAddChannelCategoryRoleResponse) event;
        notifyResult(event, new QChatAddChannelCategoryRoleResult(response.getChannelCategoryRole()));
    }
}
