/*
 * After a successful create answer, builds the local team record from the returned team info. It
 * marks the current account as owner and the team as one the user belongs to, starts a member
 * sync, and saves the team.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.biz.RequestDispatcher;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.superteam.SuperTeam;
import com.netease.nimlib.superteam.SuperTeamManager;
import com.netease.nimlib.superteam.response.SuperTeamCreateResponse;
import com.netease.nimlib.superteam.request.MemberSyncRequest;
import com.netease.nimlib.superteam.service.SuperTeamService;

public class SuperTeamCreateHandler extends ResponseHandler {

    @Override
    public void handle(MessageEvent event) {
        // A failed create stores nothing and sends no member sync.
        if (!event.isSuccess()) {
            return;
        }

        SuperTeamCreateResponse response = (SuperTeamCreateResponse) event;
        SuperTeam team = SuperTeam.from(response.getTeamInfo());
        team.setOwner(NimCore.getCurrentAccount());
        team.setType(1);
        team.setMyTeam(1);

        // 获取群成员
        MemberSyncRequest memberSyncRequest = new MemberSyncRequest();
        memberSyncRequest.setTeamId(team.getId());
        // A time of 0 is passed here rather than a stored member time tag.
        memberSyncRequest.setTime(0L);
        RequestDispatcher.getInstance().send(memberSyncRequest);

        SuperTeamManager.saveTeam(team, SuperTeamService.SOURCE_TAG);
    }
}
