/*
 * After a successful member-sync answer, stores the returned member time tag under the team id of
 * the request that produced it, and logs the value.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.UserConfig;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.superteam.event.MemberTimeEvent;
import com.netease.nimlib.superteam.request.MemberSyncRequest;

public class SuperTeamMemberTimeHandler extends ResponseHandler {

    @Override
    public void handle(MessageEvent event) {
        if (!event.isSuccess()) {
            return;
        }
        MemberTimeEvent timeEvent = (MemberTimeEvent) event;
        MemberSyncRequest memberSyncRequest = (MemberSyncRequest) getRequest(event);
        // The team id exists only on the request; if no request is found, the time tag cannot be
        // keyed and is dropped.
        if (memberSyncRequest == null) {
            return;
        }
        // 保存群成员最新时间戳和群 ID
        UserConfig.setMemberTimeTag(memberSyncRequest.getTeamId(), timeEvent.getTimeTag());
        NimLog.log("GET_SUPER_TEAM_MEMBER", "time = " + timeEvent.getTimeTag());
    }
}
