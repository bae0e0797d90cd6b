/*
 * Finishes two kinds of time-tag answers, told apart by event type: type 6 for a
 * SessionTimeRequest and type 5 for a SuperTeamTimeRequest. On success it stores the answer's time
 * tag as the team's member time tag, using the team id taken from the matching request. Type 6
 * also syncs the session time. It then replies to type 5 with the event's result and to type 6
 * with null; other types get no reply.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.superteam.SuperTeamDBHelper;
import com.netease.nimlib.superteam.event.TimeTagEvent;
import com.netease.nimlib.superteam.request.SessionTimeRequest;
import com.netease.nimlib.superteam.request.SuperTeamTimeRequest;
import com.netease.nimlib.superteam.SuperTeamManager;
import com.netease.nimlib.superteam.service.SuperTeamService;

/**
 * 查群成员、更新群通知状态后，更新群成员时间戳
 */
public class SuperTeamTimeTagHandler extends ResponseHandler {

    @Override
    public void handle(MessageEvent event) {
        if (event.isSuccess()) {
            String sessionId = null;
            // Type 6 events belong to a SessionTimeRequest and also sync the session time. Type 5
            // events belong to a SuperTeamTimeRequest.
            if (event.getType() == 6) {
                SessionTimeRequest timeRequest = (SessionTimeRequest) getRequest(event);
                sessionId = timeRequest.getSessionId();
                SuperTeamManager.syncSessionTime(timeRequest.getSessionId(), timeRequest.getTime(), SuperTeamService.SOURCE_TAG);
            } else if (event.getType() == 5) {
                SuperTeamTimeRequest timeRequest = (SuperTeamTimeRequest) getRequest(event);
                sessionId = timeRequest.getTeamId();
            }
            // For a successful event of any other type, sessionId is still null when it reaches
            // this call.
            SuperTeamDBHelper.updateTeamMemberTimeTag(sessionId, ((TimeTagEvent) event).getTimeTag());
        }
        if (event.getType() == 5) {    // 查群成员直接respond
            // This reply runs for failures too, so a member query answered with 813 reaches the
            // caller as code 200 along with its result.
            if(event.getHeader().getCode() == 813) {
                event.getHeader().setCode((short) 200); // 813 按成功返回
            }
            respond(event, ((TimeTagEvent) event).getResult());
        } else if (event.getType() == 6) {
            respond(event, null);
        }
    }
}
