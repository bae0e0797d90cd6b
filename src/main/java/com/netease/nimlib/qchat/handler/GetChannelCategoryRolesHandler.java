/*
 * Reports the role list of a channel category taken from a successful reply. A failed event is
 * reported with a null result before any cast.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatGetChannelCategoryRolesResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelCategoryRolesResult;

/**
 * 获取分组角色列表
 */
public class GetChannelCategoryRolesHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        QChatGetChannelCategoryRolesResponse response = (QChatGetChannelCategoryRolesResponse) event;
        // The result carries exactly the response's role list, with no further processing.
        notifyResult(event, new QChatGetChannelCategoryRolesResult(response.getRoles()));
    }
}
