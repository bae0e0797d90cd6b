/*
 * Reuses TeamKickRequest's body and sends it on service 21 with command 6.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.biz.request.team.TeamKickRequest;

public class SuperTeamKickRequest extends TeamKickRequest {
    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        return 6;
    }
}
