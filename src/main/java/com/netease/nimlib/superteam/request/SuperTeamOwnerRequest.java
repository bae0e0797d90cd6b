/*
 * Reuses TeamOwnerRequest's body and fields on service 21.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.biz.request.team.TeamOwnerRequest;

/**
 * 转让群.
 */

public class SuperTeamOwnerRequest extends TeamOwnerRequest {

    public SuperTeamOwnerRequest(String teamId, String account, String ext, boolean convertOwner) {
        super(teamId, account, ext, convertOwner);
    }

    @Override
    public byte getCommandId() {
        // The inherited convertOwner flag picks command 21 when true and 22 when false.
        return convertOwner ? (byte) 21 : (byte) 22;
    }

    @Override
    public byte getServiceId() {
        return 21;
    }
}
