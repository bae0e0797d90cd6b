/*
 * Reports the existing black/white-list roles of a channel category. A successful reply's role
 * list is wrapped in a result; a failed event is reported with null and never cast.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.GetExistingChannelCategoryBlackWhiteRolesResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingChannelCategoryBlackWhiteRolesResult;

/**
 * 获取分组黑白名单身份组列表
 */
public class GetExistingChannelCategoryBlackWhiteRolesHandler extends QChatResponseHandler  {
    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        GetExistingChannelCategoryBlackWhiteRolesResponse response = (GetExistingChannelCategoryBlackWhiteRolesResponse) event;
        // The role list is handed to the result without changes.
        notifyResult(event, new QChatGetExistingChannelCategoryBlackWhiteRolesResult(response.getRoles()));
    }
}
