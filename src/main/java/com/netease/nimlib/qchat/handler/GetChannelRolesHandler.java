/*
 * Wraps the channel roles from a successful reply in a result. A failed event is reported with
 * null and is not cast.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.GetChannelRolesResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelRolesResult;

/**
 * 获取频道角色列表
 */
public class GetChannelRolesHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }

        final GetChannelRolesResponse response = (GetChannelRolesResponse) event;
        // The role list goes into the result unchanged.
        notifyResult(event, new QChatGetChannelRolesResult(response.getRoles()));
    }
}
