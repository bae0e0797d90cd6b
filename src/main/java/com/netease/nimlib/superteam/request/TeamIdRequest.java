/*
 * Adds a team id to TeamAckRequest and sends on service 21, command 8; SuperTeamAckHandler reads
 * the id back from the matched request.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.biz.request.team.TeamAckRequest;

public class TeamIdRequest extends TeamAckRequest {

    private String teamId;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        return 8;
    }
}
