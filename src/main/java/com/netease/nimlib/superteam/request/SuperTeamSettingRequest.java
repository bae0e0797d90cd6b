package com.netease.nimlib.superteam.request;

import com.netease.nimlib.biz.request.team.TeamSettingRequest;

/**
 * Reuses the base team setting packing. Only the service and command ids change.
 */
public class SuperTeamSettingRequest extends TeamSettingRequest {

    public SuperTeamSettingRequest(String teamId, String fromAccId, boolean mute) {
        super(teamId, fromAccId, mute);
    }

    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        return 31;
    }
}
