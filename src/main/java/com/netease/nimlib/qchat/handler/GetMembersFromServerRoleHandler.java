/*
 * Reports the members of a server role returned by a successful reply, wrapped in a result. When
 * the event failed, the result is null and no cast happens.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.GetMembersFromServerRoleResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetMembersFromServerRoleResult;

/**
 * 获取服务器下某个身份组的所有用户Accid列表
 */
public class GetMembersFromServerRoleHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        GetMembersFromServerRoleResponse response = (GetMembersFromServerRoleResponse) event;
        // The member list from the response goes into the result unchanged.
        notifyResult(event, new QChatGetMembersFromServerRoleResult(response.getServerRoleMembers()));
    }
}
