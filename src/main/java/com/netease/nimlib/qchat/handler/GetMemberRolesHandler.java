/*
 * Reports the member roles returned for a batch of users, wrapped in a result. A failed event is
 * reported with null before any cast.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.GetMemberRolesResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetMemberRolesResult;

/**
 * 获取批量用户身份组列表
 */
public class GetMemberRolesHandler extends QChatResponseHandler {
    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        GetMemberRolesResponse response = (GetMemberRolesResponse) event;
        // The member role list is passed through as received.
        notifyResult(event, new QChatGetMemberRolesResult(response.getMemberRoles()));
    }
}
