package com.netease.nimlib.biz.request.team;

import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.superteam.request.MemberUpdateRequest;

/**
 * Makes an account the owner of a team (or, with convertOwner false, no longer the owner): the
 * team id, the account, then the extension text. A subclass gives the service and command ids.
 */
public abstract class TeamOwnerRequest extends MemberUpdateRequest {

    private final String ext;

    protected final boolean convertOwner;

    public TeamOwnerRequest(String teamId, String account, String ext, boolean convertOwner) {
        super(teamId, account);
        this.ext = ext;
        this.convertOwner = convertOwner;
    }

    @Override
    public TeamMemberType getMemberType() {
        // The member type after the change: Owner when converting, otherwise Normal.
        return convertOwner ? TeamMemberType.Owner : TeamMemberType.Normal;
    }

    @Override
    public PacketBuilder packRequest() {
        // The member type is not packed; the ext goes as text, after the two ids.
        return new PacketBuilder().putString(getTeamId()).putString(getAccount()).putText(ext);
    }
}
