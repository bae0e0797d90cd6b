/*
 * Sends a team setting on service 21, command 31, and also serves as a SessionTimeRequest keyed by
 * team id.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.biz.request.team.TeamSettingRequest;

public class SuperTeamSettingRequest extends TeamSettingRequest implements SessionTimeRequest {

    /**
     * Taken once at construction, so getTime reports when the request object was built, not when
     * it was sent.
     */
    private final long time = System.currentTimeMillis();

    public SuperTeamSettingRequest(String teamId, String fromAccId, boolean mute) {
        super(teamId, fromAccId, mute);
    }

    @Override
    public String getSessionId() {
        return getTeamId();
    }

    /**
     * When the setting was asked for.
     */
    @Override
    public long getTime() {
        return time;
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
