/*
 * Reuses TeamNameRequest with the team id and new name, sent on service 21, command 20.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.biz.request.team.TeamNameRequest;

public class SuperTeamNameRequest extends TeamNameRequest {

    public SuperTeamNameRequest(String teamId, String teamName) {
        super(teamId, teamName);
    }

    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        return 20;
    }

}
