/*
 * Replies to an admin-flag update. A missing or failed event gets a null result, while a
 * successful AdminUpdateEvent gets its raw member entries converted into TeamMember objects.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.superteam.TeamMember;
import com.netease.nimlib.superteam.event.AdminUpdateEvent;

import java.util.List;

/**
 * Answers setting the admin flag of members with their member entries.
 */
public class SuperTeamAdminHandler extends ResponseHandler {

    @Override
    public void handle(MessageEvent event) {
        if (event == null || !event.isSuccess()) {
            respond(event, null);
            return;
        }
        // A successful event of any other type gets no reply here.
        if (event instanceof AdminUpdateEvent) {
            replyMembers((AdminUpdateEvent) event);
        }
    }

    private void replyMembers(AdminUpdateEvent event) {
        // Each raw entry is converted with TeamMember::from, and the resulting list is what the
        // caller receives.
        List<TeamMember> members = CollectionUtils.convertList(event.getMembers(),
                true, TeamMember::from);
        respond(event, members);
    }
}
