/*
 * Answers a member query. A missing or failed event gets a null result, and a successful
 * MemberQueryEvent gets its raw members converted with TeamMember::from as the reply.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.superteam.TeamMember;
import com.netease.nimlib.superteam.event.MemberQueryEvent;

import java.util.List;

/**
 * 查询群成员
 */
public class SuperTeamMemberQueryHandler extends ResponseHandler {

    @Override
    public void handle(MessageEvent event) {
        if (event == null || !event.isSuccess()) {
            respond(event, null);
            return;
        }
        // A successful event of any other type is left without a reply.
        if (event instanceof MemberQueryEvent) {
            queryMembers((MemberQueryEvent) event);
        }
    }

    private void queryMembers(MemberQueryEvent event) {
        List<TeamMember> members = CollectionUtils.convertList(event.getMembers(),
                true, TeamMember::from);
        respond(event, members);
    }
}
