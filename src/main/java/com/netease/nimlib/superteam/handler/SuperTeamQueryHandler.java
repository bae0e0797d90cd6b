/*
 * Saves the team returned by a successful team query, keeping the user's membership flag from the
 * stored copy.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.superteam.SuperTeam;
import com.netease.nimlib.superteam.SuperTeamDBHelper;
import com.netease.nimlib.superteam.SuperTeamManager;
import com.netease.nimlib.superteam.event.TeamQueryEvent;
import com.netease.nimlib.superteam.service.SuperTeamService;

/**
 * Stores the team a query of one team answered (21/130).
 */
public class SuperTeamQueryHandler extends ResponseHandler {

    @Override
    public void handle(MessageEvent event) {
        if (!event.isSuccess()) {
            return;
        }

        SuperTeam superTeam = SuperTeam.from(((TeamQueryEvent) event).getTeamInfo());

        // The flag is only ever raised here. If a stored copy exists and is the user's team, the
        // new object is marked as such before it replaces that copy; otherwise it is saved as
        // SuperTeam.from built it.
        SuperTeam oldTeam = SuperTeamDBHelper.querySuperTeam(superTeam.getId());
        if (oldTeam != null && oldTeam.isMyTeam()) {
            superTeam.setMyTeam(1);
        }

        SuperTeamManager.saveTeam(superTeam, SuperTeamService.SOURCE_TAG);
    }
}
