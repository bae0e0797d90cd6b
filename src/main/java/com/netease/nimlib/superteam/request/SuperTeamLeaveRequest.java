/*
 * Reuses TeamLeaveRequest's body and sends it on service 21 with command 13.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.biz.request.team.TeamLeaveRequest;

public class SuperTeamLeaveRequest extends TeamLeaveRequest {

    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        return 13;
    }

}
