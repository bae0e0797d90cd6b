package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.superteam.SuperTeam;
import com.netease.nimlib.superteam.SuperTeamDBHelper;
import com.netease.nimlib.superteam.SuperTeamManager;
import com.netease.nimlib.superteam.event.TeamDbQueryEvent;
import com.netease.nimlib.superteam.service.SuperTeamService;

/**
 * 数据库中查询群
 */
public class SuperTeamDbQueryHandler extends ResponseHandler {

    @Override
    public void handle(MessageEvent event) {
        if (!event.isSuccess()) {
            return;
        }

        SuperTeam superTeam = SuperTeam.from(((TeamDbQueryEvent) event).getTeamInfo());

        // Keeps the stored "my team" flag. A team that is not stored, or not stored as mine, keeps
        // the flag that from() produced.
        SuperTeam oldTeam = SuperTeamDBHelper.querySuperTeam(superTeam.getId());
        if (oldTeam != null && oldTeam.isMyTeam()) {
            superTeam.setMyTeam(1);
        }

        SuperTeamManager.saveTeam(superTeam, SuperTeamService.SOURCE_TAG);
    }
}
