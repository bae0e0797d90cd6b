/*
 * Completes a member-type update. On success it writes the answer's time tag to the team's member
 * records and applies the requested member type for the account. It then replies to the caller
 * with a null result whether or not the update succeeded.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.superteam.SuperTeamDBHelper;
import com.netease.nimlib.superteam.SuperTeamManager;
import com.netease.nimlib.superteam.event.MemberTimeUpdateEvent;
import com.netease.nimlib.superteam.request.MemberUpdateRequest;
import com.netease.nimlib.superteam.service.SuperTeamService;

/**
 * 更新群成员类型
 */
public class SuperTeamMemberUpdateHandler extends ResponseHandler {

    @Override
    public void handle(MessageEvent event) {
        // An answer no request waits for any more has no team or account to update.
        if (event.isSuccess() && getRequest(event) != null) {
            // 更新群成员时间戳
            MemberUpdateRequest request = (MemberUpdateRequest) getRequest(event);
            SuperTeamDBHelper.updateTeamMemberTimeTag(request.getTeamId(), ((MemberTimeUpdateEvent) event).getTimeTag());
            // The team, account and new type all come from the request; the event itself supplies
            // only the time tag.
            SuperTeamManager.updateMemberType(request.getTeamId(), request.getAccount(), request.getMemberType(), SuperTeamService.SOURCE_TAG);
        }
        respond(event, null);
    }
}
