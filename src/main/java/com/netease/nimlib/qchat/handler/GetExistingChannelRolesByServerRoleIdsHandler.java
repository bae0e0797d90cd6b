/*
 * Reports the channel roles that a successful reply returns for a set of server role ids, wrapped
 * in a result. A failure yields a null result, and the event is not cast in that case.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.GetExistingChannelRolesByServerRoleIdsResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingChannelRolesByServerRoleIdsResult;

public class GetExistingChannelRolesByServerRoleIdsHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        GetExistingChannelRolesByServerRoleIdsResponse response = (GetExistingChannelRolesByServerRoleIdsResponse) event;
        // The role list goes into the result unchanged.
        notifyResult(event, new QChatGetExistingChannelRolesByServerRoleIdsResult(response.getRoles()));
    }
}
