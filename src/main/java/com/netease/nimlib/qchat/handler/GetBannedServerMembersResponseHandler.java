/*
 * Wraps a successful page of banned server members, with its hasMore flag and time tag, in a
 * QChatGetBannedServerMembersByPageResult and passes it to callback; failures reach callback with
 * a null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.BannedServerMembersPageResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetBannedServerMembersByPageResult;

/**
 * 获取服务器封禁成员响应处理器
 */
public class GetBannedServerMembersResponseHandler extends QChatResponseHandler {
    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            callback(responseEvent, null);
            return;
        }

        BannedServerMembersPageResponse response = (BannedServerMembersPageResponse) responseEvent;

        // The constructor arguments are taken in the order hasMore, time tag, members.
        QChatGetBannedServerMembersByPageResult result = new QChatGetBannedServerMembersByPageResult(
                response.isHasMore(), response.getTimeTag(), response.getBannedServerMembers());
        callback(responseEvent, result);
    }
}
