package com.netease.nimlib.biz.request.team;

import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.superteam.request.MemberUpdateRequest;

/**
 * Makes an account a manager of a team (convertManager true) or a normal member again: the team
 * id, the account, then the extension text. A subclass gives the service and command ids.
 */
public abstract class TeamManagerRequest extends MemberUpdateRequest {

    private final String ext;

    protected final boolean convertManager;

    public TeamManagerRequest(String teamId, String account, String ext, boolean convertManager) {
        super(teamId, account);
        this.ext = ext;
        this.convertManager = convertManager;
    }

    @Override
    public TeamMemberType getMemberType() {
        // The member type after the change: Manager when converting, otherwise Normal.
        return convertManager ? TeamMemberType.Manager : TeamMemberType.Normal;
    }

    @Override
    public PacketBuilder packRequest() {
        // The member type is not packed; the ext goes as text, after the two ids.
        return new PacketBuilder().putString(getTeamId()).putString(getAccount()).putText(ext);
    }
}
