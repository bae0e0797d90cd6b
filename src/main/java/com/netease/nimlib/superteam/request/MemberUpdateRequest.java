package com.netease.nimlib.superteam.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;

/**
 * A request that changes the role of one member of a team; its handler applies the role to the
 * local member once the server agrees.
 */
public abstract class MemberUpdateRequest extends BizMessage {

    /**
     * Both fields are final, so one request changes one account in one team. Several accounts need
     * one request each.
     */
    private final String teamId;

    private final String account;

    protected MemberUpdateRequest(String teamId, String account) {
        this.teamId = teamId;
        this.account = account;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getAccount() {
        return account;
    }

    /**
     * The role the account has once the request succeeded.
     */
    public abstract TeamMemberType getMemberType();
}
