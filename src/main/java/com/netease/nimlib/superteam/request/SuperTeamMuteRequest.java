/*
 * Reuses TeamMuteRequest with the team id and integer mute value, sent on service 21, command 28.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.biz.request.team.TeamMuteRequest;

/**
 * 超级群禁言.
 */
public class SuperTeamMuteRequest extends TeamMuteRequest {
    public SuperTeamMuteRequest(String teamId, int mute) {
        super(teamId, mute);
    }

    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        return 28;
    }

}
