/*
 * Reuses TeamInviteRequest's body and sends it on service 21 with command 9.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.biz.request.team.TeamInviteRequest;

public class SuperTeamInviteRequest extends TeamInviteRequest {

    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        return 9;
    }
}
