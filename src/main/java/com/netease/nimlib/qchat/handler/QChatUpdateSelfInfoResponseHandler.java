/*
 * Completes an update of the logged-in member's own info: on success it caches the member from the
 * original request, marked updated, and the caller gets a null result in both cases.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.LoginMemberCache;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.model.QChatLoginMember;
import com.netease.nimlib.qchat.protocol.request.QChatUpdateSelfInfoRequest;

/**
 * 更新自身成员信息响应处理
 */
public class QChatUpdateSelfInfoResponseHandler extends QChatResponseHandler {

    @Override
    public void handleResponse(MessageEvent response) {
        if (!response.isSuccess()) {
            notifyResult(response, null);
            return;
        }
        QChatUpdateSelfInfoRequest req = (QChatUpdateSelfInfoRequest) getRequest(response);
        // The new info comes from the request, not the reply, so the cache holds what was sent.
        QChatLoginMember newInfo = req.getLoginMember();
        newInfo.setUpdated(true);
        LoginMemberCache.setMember(newInfo);
        notifyResult(response, null);
    }

}
