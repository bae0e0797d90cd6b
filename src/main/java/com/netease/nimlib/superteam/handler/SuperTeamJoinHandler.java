/*
 * On a successful join answer, converts the returned team info into a SuperTeam, flags it as the
 * user's own team and saves it with the service source tag; a failed answer changes nothing.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.superteam.SuperTeam;
import com.netease.nimlib.superteam.SuperTeamManager;
import com.netease.nimlib.superteam.event.JoinEvent;
import com.netease.nimlib.superteam.service.SuperTeamService;

/**
 * 加入超大群
 */
public class SuperTeamJoinHandler extends ResponseHandler {

    @Override
    public void handle(MessageEvent event) {
        if (!event.isSuccess()) {
            return;
        }
        JoinEvent joinEvent = (JoinEvent) event;
        SuperTeam superTeam = SuperTeam.from(joinEvent.getTeamInfo());
        superTeam.setMyTeam(1);
        SuperTeamManager.saveTeam(superTeam, SuperTeamService.SOURCE_TAG);
    }
}
