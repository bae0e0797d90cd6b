/*
 * On a successful reply, finds the TeamIdRequest that was sent and passes its team id and ack data
 * to SuperTeamManager.applyAck for super teams, then replies to the caller either way.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.superteam.SuperTeamManager;
import com.netease.nimlib.superteam.request.TeamIdRequest;
import com.netease.nimlib.superteam.service.TeamKind;

public class SuperTeamAckHandler extends ResponseHandler {

    @Override
    public void handleResponse(MessageEvent event) {
        if (event.isSuccess()) {
            TeamIdRequest request = (TeamIdRequest) findRequest(event);
            if (request != null) {
                SuperTeamManager.applyAck(request.getTeamId(), request.getAckData(), TeamKind.SUPER_TEAM);
            }
        }
        // Also reached on failure, with no payload.
        replyResult(event, null);
    }

}
