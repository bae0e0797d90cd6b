/*
 * When the server reports success, casts the event to SuperTeamDeleteResponse and tells
 * SuperTeamManager that the team with that id was deleted; failed events are ignored and nothing
 * is replied.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.superteam.SuperTeamManager;
import com.netease.nimlib.superteam.response.SuperTeamDeleteResponse;
import com.netease.nimlib.superteam.service.TeamKind;

public class SuperTeamDeleteHandler extends ResponseHandler {

    @Override
    public void handleResponse(MessageEvent event) {
        if (event.isSuccess()) {
            SuperTeamDeleteResponse deleteEvent = (SuperTeamDeleteResponse) event;
            SuperTeamManager.onTeamDeleted(deleteEvent.getTeamId(), TeamKind.SUPER_TEAM);
        }
    }
}
