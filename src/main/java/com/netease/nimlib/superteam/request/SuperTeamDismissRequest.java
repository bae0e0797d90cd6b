/*
 * Reuses TeamDismissRequest's body and sends it on service 21 with command 7.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.biz.request.team.TeamDismissRequest;

public class SuperTeamDismissRequest extends TeamDismissRequest {  @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        return 7;
    }
}
