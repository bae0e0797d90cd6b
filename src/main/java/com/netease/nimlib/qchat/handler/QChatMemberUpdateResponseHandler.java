/*
 * Applies a pushed status change of the logged-in member: it stores the pushed timestamp, then
 * caches the member marked as updated and tells status observers, unless the stored timestamp is
 * zero and the member is offline.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.LoginMemberCache;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatServiceObserver;
import com.netease.nimlib.qchat.model.QChatLoginMember;
import com.netease.nimlib.qchat.protocol.response.QChatLoginMemberUpdateResponse;

/**
 * 服务器成员状态变动通知响应处理
 */
public class QChatMemberUpdateResponseHandler extends QChatResponseHandler {

    @Override
    public void handleResponse(MessageEvent response) {
        if (!response.isSuccess()) {
            return;
        }
        final QChatLoginMemberUpdateResponse updateResponse = (QChatLoginMemberUpdateResponse) response;
        // The timestamp is stored before the check below, so the check reads the value just
        // pushed, not the one held before.
        LoginMemberCache.setTimestamp(updateResponse.getTimestamp());
        QChatLoginMember loginMember = updateResponse.getMember();
        if (LoginMemberCache.getTimestamp() == 0L && loginMember.isOffline()) {
            // 时间戳为 0 时忽略离线状态的通知
            return;
        }
        loginMember.setUpdated(true);
        LoginMemberCache.setMember(loginMember);
        QChatServiceObserver.notifyStatusChange(loginMember);
    }

}
