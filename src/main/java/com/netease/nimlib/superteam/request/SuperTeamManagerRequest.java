/*
 * Reuses TeamManagerRequest's body and fields on service 21.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.biz.request.team.TeamManagerRequest;

/**
 * 管理员.
 */

public class SuperTeamManagerRequest extends TeamManagerRequest {

    public SuperTeamManagerRequest(String teamId, String account, String ext, boolean convertManager) {
        super(teamId, account, ext, convertManager);
    }

    @Override
    public byte getCommandId() {
        // convertManager, set through the superclass constructor, picks command 23 when true and
        // 24 when false.
        return convertManager ? (byte) 23 : (byte) 24;
    }

    @Override
    public byte getServiceId() {
        return 21;
    }
}
