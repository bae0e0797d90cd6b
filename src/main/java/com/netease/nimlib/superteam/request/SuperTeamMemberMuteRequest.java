/*
 * Reuses TeamMemberMuteRequest's body and fields on service 21.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.biz.request.team.TeamMemberMuteRequest;

import java.util.List;

public class SuperTeamMemberMuteRequest extends TeamMemberMuteRequest {

    public SuperTeamMemberMuteRequest(String teamId, List<String> accounts, boolean mute) {
        super(teamId, accounts, mute);
    }

    @Override
    public byte getCommandId() {
        // The inherited mute flag picks command 26 when true and 27 when false.
        return mute ? (byte) 26 : (byte) 27;
    }

    @Override
    public byte getServiceId() {
        return 21;
    }
}
